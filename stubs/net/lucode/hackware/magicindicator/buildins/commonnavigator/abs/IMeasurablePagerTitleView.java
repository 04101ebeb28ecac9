// Stand-in for the MagicIndicator library (not served): a title view that reports the bounds of
// its content (e.g. the text), in its parent's coordinates, for wrap-content indicators.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
