package com.weldatra.advodroid.model;

/**
 * Gson model of the signed-in member; it is also kept as JSON in the stored state.
 */
public class Advocate {
    private String id;
    private String name;
    private String email;
    private String avatar_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar_url() {
        return avatar_url;
    }
}
