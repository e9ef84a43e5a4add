package com.weldatra.advodroid.events;

public class SubmissionEvent {
    public String mEmail;
    public String mPassword;
    public String mStage;
    public String endPoint;

    /**
     * Carries what a log-in flow screen submits, with the flow's stage and the endpoint it goes to.
     */
    public SubmissionEvent(String email, String password, String stage, String endPoint) {
        mEmail = email;
        mPassword = password;
        mStage = stage;
        this.endPoint = endPoint;
    }
}
