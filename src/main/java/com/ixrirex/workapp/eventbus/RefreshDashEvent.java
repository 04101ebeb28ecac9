/*
 * Class with no fields; an instance carries only its type.
 */
package com.ixrirex.workapp.eventbus;

public class RefreshDashEvent {
}
