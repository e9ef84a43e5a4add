/*
 * Event describing a like action on one feed item. It holds the item id, a Status value and the
 * like type, all set in the constructor and read back through getters. No setters exist, so the
 * values cannot change after construction.
 */
package com.weldatra.advodroid.events;

import com.weldatra.advodroid.ApplicationConstants;

public class LikeContentEvent {

    private String mFeedId;
    private ApplicationConstants.Status mstatus;
    private ApplicationConstants.LikeType mLikeType;


    public LikeContentEvent(String feedId, ApplicationConstants.Status status, int position, ApplicationConstants.LikeType likeType) {
        mFeedId = feedId;
        mstatus = status;
        mLikeType = likeType;

    }

    public String getFeedId() {
        return mFeedId;
    }

    public ApplicationConstants.Status getStatus() {
        return mstatus;
    }

    public ApplicationConstants.LikeType getLikeType() {
        return  mLikeType;
    }
}
