/*
 * Event bundling a reset token, a new password and a target endpoint URL into public fields
 * assigned by the constructor.
 */
package com.weldatra.advodroid.events;

public class ResetPasswordEvent {
    public String mToken;
    public String mPassword;
    public String endPoint;

    public ResetPasswordEvent(String token, String password,String url) {
       mToken = token;
        mPassword = password;
        endPoint = url;
    }
}
