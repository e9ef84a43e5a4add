/*
 * Wraps one session id, exposed by getSessionId; nothing here sets it.
 */
package com.weldatra.advodroid.model;

public class Session {
    private String session_id;

    public String getSessionId() {
        return session_id;
    }
}
