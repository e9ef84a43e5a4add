/*
 * Holds one button read from JSON by Gson: its label, destination code, destination URL and type.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.util.Util;

import java.io.Serializable;

public class ApiButtonModel implements Serializable{
    @SerializedName("buttonText")
    @Expose
    private String buttonText;

    @SerializedName("destinationCode")
    @Expose
    private String destinationCode;

    @SerializedName("destination_url")
    @Expose
    private String destinationUrl;


    @SerializedName("type")
    @Expose
    private String type;


    public String getButtonText() {
        // The label goes through Util.decodeURLString on every read, so callers see decoded text
        // while the field keeps the raw form.
        return Util.decodeURLString(buttonText, "ApiButtonModel");
    }

    public String getDestinationCode(){
        return destinationCode;
    }

    public String getType() {
        return type;
    }

    public String getDestinationUrl() {
        return destinationUrl;
    }
}
