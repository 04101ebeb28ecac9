// Stand-in for the MagicIndicator library (not served): a title view of a CommonNavigator.
// enterPercent/leavePercent run from 0 to 1 as the page scrolls towards/away from this title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
