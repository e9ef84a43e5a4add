package com.weldatra.advodroid.events;

/**
 * This event is triggered when a user discards their submission.
 */
public class DiscardSubmissionEvent {

    /**
     * Carries no data; its type alone is the signal.
     */
    public DiscardSubmissionEvent(){
    }


}
