package com.weldatra.advodroid.model;

/**
 * Gson model of the brand that a program belongs to.
 */
public class Brand {
    private String id;
    private String name;
    private String slug;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }
}
