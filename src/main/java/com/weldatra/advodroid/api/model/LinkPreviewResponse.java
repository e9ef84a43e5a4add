package com.weldatra.advodroid.api.model;

/**
 * The server's card for a link: the resolved url, the page's title, description and image.
 */
public class LinkPreviewResponse {
    private String url;
    private String image_url;
    private String title;
    private String description;

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
