/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.ixrirex.workapp.eventbus;

public class MarkSuccessEvent {
}
