/*
 * Maps an authentication reply to a numeric code and a Data object that carries the session id.
 * Both are object types, so each getter returns null when its key is absent.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticationResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("session_id")
        @Expose
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }

    }
}
