/*
 * Holds a tag from the constructor; isToPageTwo starts false and is set directly.
 */
package com.ixrirex.workapp.eventbus;

public class PageSwitchEvent {

    public String tag;
    public boolean isToPageTwo;

    public PageSwitchEvent(String tag) {
        this.tag = tag;
    }

}
