package com.weldatra.advodroid.events;

import com.weldatra.advodroid.ApplicationConstants;

/**
 * This class represents a share content dialog event of a given type.
 */
public class ShareDialogEvent {

    private ApplicationConstants.ShareDialogEventType mEventType;

    /**
     * The argument holds a share dialog event type despite its name.
     */
    public ShareDialogEvent(ApplicationConstants.ShareDialogEventType likeType) {
        mEventType = likeType;
    }

    public ApplicationConstants.ShareDialogEventType getEventType() {
        return mEventType;

    }
}
