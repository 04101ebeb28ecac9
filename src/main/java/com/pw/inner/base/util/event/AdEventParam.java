package com.pw.inner.base.util.event;

/**
 * Extra data of a player click event.
 */
public class AdEventParam {
}
