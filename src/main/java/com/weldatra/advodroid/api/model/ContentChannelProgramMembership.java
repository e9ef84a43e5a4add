/*
 * A single entry of a channel membership request, carrying only the following flag.
 */
package com.weldatra.advodroid.api.model;

public class ContentChannelProgramMembership {
    private boolean following;

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
