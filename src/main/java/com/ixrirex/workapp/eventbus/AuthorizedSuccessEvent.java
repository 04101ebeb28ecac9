/*
 * Holds one mutable string naming an action to run after authorization. The constructor sets it,
 * and the setter can replace it later.
 */
package com.ixrirex.workapp.eventbus;

public class AuthorizedSuccessEvent {

    private String afterAuthorizedAction;

    public AuthorizedSuccessEvent(String afterAuthorizedAction) {
        this.afterAuthorizedAction = afterAuthorizedAction;
    }

    public String getAfterAuthorizedAction() {
        return afterAuthorizedAction;
    }

    public void setAfterAuthorizedAction(String afterAuthorizedAction) {
        this.afterAuthorizedAction = afterAuthorizedAction;
    }

}
