/*
 * Wraps one shared Gson instance with default settings for parsing and serialising. parseJSON
 * returns null for null input or malformed JSON, so callers must check its result.
 */
package com.weldatra.advodroid.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class JsonUtil {
    private static final Gson gson = new GsonBuilder().create();

    public static <T> T parseJSON(String json, Class<T> classOfT) {
        T object = null;
        if ( json != null ) {
            try {
                object = gson.fromJson(json, classOfT);
            } catch(JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public static Gson getGson() {
        return gson;
    }

    public static String objToString(Object response) {
        return gson.toJson(response);
    }
}
