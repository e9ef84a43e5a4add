/*
 * Event carrying a lookup code and, only when the two-argument constructor is used, an email; with
 * the one-argument constructor mEmail stays null.
 */
package com.weldatra.advodroid.events;

public class FlowNavigationEvent {
    public String mLookupCode;
    public String mEmail;

    public FlowNavigationEvent(String lookupCode) {
        mLookupCode = lookupCode;
    }

    public FlowNavigationEvent(String lookupCode, String email) {
        mLookupCode = lookupCode;
        mEmail = email;
    }

}
