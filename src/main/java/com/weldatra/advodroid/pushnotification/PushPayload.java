/*
 * Plain data holder for one push message. Util.generatePushPayload builds it from the push extras,
 * and the notification manager reads it, with the alert type choosing how the message is handled.
 */
package com.weldatra.advodroid.pushnotification;

public class PushPayload {

    private String mAlertText;
    /**
     * In the manager, types 1 and 3 show notifications with different tap targets, and type 2 only
     * updates the unviewed highlight count.
     */
    private int mAlertType;
    /**
     * For type 2 alerts this value is stored as the unviewed highlight count.
     */
    private int mCounterValue;

    public String getFeedItemId() {
        return mFeedItemId;
    }

    public void setFeedItemId(String feedItemId) {
        mFeedItemId = feedItemId;
    }

    private String mFeedItemId;



    public String getAlertText() {
        return mAlertText;
    }

    public void setAlertText(String mAlertText) {
        this.mAlertText = mAlertText;
    }

    public int getAlertType() {
        return mAlertType;
    }

    public void setAlertType(int mAlertType) {
        this.mAlertType = mAlertType;
    }

    public int getCounterValue() {
        return mCounterValue;
    }

    public void setCounterValue(int mCounterValue) {
        this.mCounterValue = mCounterValue;
    }

    public PushPayload() {}


    @Override
    public String toString() {
        return "PushPayload{" +
                "mCounterValue=" + mCounterValue +
                ", mAlertText='" + mAlertText + '\'' +
                ", mAlertType=" + mAlertType +
                ", mFeedItemId='" + mFeedItemId + '\'' +
                '}';
    }
}
