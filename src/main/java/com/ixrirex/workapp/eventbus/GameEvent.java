/*
 * Wraps a single public int status that the constructor sets.
 */
package com.ixrirex.workapp.eventbus;

public class GameEvent {
    public int status;

    public GameEvent(int status) {
        this.status = status;
    }
}
