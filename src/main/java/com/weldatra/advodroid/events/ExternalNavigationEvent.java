/*
 * Event holding one endpoint URL string in a public field that callers can read or reassign.
 */
package com.weldatra.advodroid.events;

public class ExternalNavigationEvent {
    public String endPoint;

    public ExternalNavigationEvent(String url) {
        endPoint = url;
    }
}
