/*
 * Event reporting the result of submitting an answer for a feed item. It carries the item id, a
 * Status value, failure text and a map of string errors. All values are set once in the
 * constructor and read through getters.
 */
package com.weldatra.advodroid.events;

import com.weldatra.advodroid.ApplicationConstants;

import java.util.Map;

public class SubmitAnswerEvent {

   private String mFeedId;
   private ApplicationConstants.Status mstatus;
   private String mActionType;
   private String mFailureText;
   private Map<String,String> mErrorMap;

    public SubmitAnswerEvent(String feedId, ApplicationConstants.Status status,String actionType,String failureText,final Map<String,String> errors) {
        mFeedId = feedId;
        mstatus = status;
        mActionType = actionType;
        mFailureText = failureText;
        // The errors map is stored by reference, so changes the sender makes afterwards show
        // through getErrors.
        mErrorMap = errors;
    }
    public String getFeedId() {return mFeedId;}
    public ApplicationConstants.Status getStatus() {return mstatus;}
    public String getFailureText() {return mFailureText;}
    public Map<String,String> getErrors() {return mErrorMap;}
}
