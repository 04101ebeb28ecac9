/*
 * Class with no state and an explicit empty constructor; instances carry no data.
 */
package com.ixrirex.workapp.eventbus;

public class SwitchTaskPageEvent {

    public SwitchTaskPageEvent() {
    }

}
