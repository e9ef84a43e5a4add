/*
 * Event asking for one feed item to be updated. It carries the item serialized as a JSON string,
 * an UpdateEventType that says what kind of update it is, and a notify flag.
 */
package com.weldatra.advodroid.events;

import com.weldatra.advodroid.ApplicationConstants;

public class UpdateFeedItemEvent {

    private String mFeedItemJson;
    private ApplicationConstants.UpdateEventType mEventType;
    private boolean mNotifyUpdate = true;

    /**
     * All three fields come from the arguments, so notifyUpdate replaces the field's default of
     * true.
     */
    public UpdateFeedItemEvent(ApplicationConstants.UpdateEventType eventType, String feedItemJson, boolean notifyUpdate){
        mEventType = eventType;
        mFeedItemJson = feedItemJson;
        mNotifyUpdate = notifyUpdate;
    }

    /**
     * Returns the JSON text as given; parsing is up to the receiver.
     */
    public String getFeedItemJson(){
        return mFeedItemJson;
    }

    public ApplicationConstants.UpdateEventType getUpdatEventType(){
        return mEventType;
    }

    public boolean getNotifyUpdate(){
        return mNotifyUpdate;
    }
}
