/*
 * Event holding a raw error string that is decoded only when it is read.
 */
package com.weldatra.advodroid.events;

import com.weldatra.advodroid.util.Util;

public class SubmissionErrorEvent {

    private String mError;

    public SubmissionErrorEvent(String error){
        mError = error;
    }

    public String getErrorString(){
        // Decoding runs on every call; the literal "SubmissionErrorEvent" is passed as the second
        // argument.
        return Util.decodeURLString(mError,"SubmissionErrorEvent");
    }

}
