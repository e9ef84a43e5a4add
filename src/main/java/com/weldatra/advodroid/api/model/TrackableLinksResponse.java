/*
 * Response body holding a feed item's share links, each with a short url and the uniquified
 * original url, read through plain getters.
 */
package com.weldatra.advodroid.api.model;

import java.util.List;

/**
 * The links issued for sharing one feed item.
 */
public class TrackableLinksResponse {
    /**
     * Null when the response has no list.
     */
    private List<TrackableLink> trackable_links;

    public List<TrackableLink> getTrackableLinks() {
        return trackable_links;
    }

    public static class TrackableLink {
        private String short_url;
        private String uniquified_original_url;

        public String getShortUrl() {
            return short_url;
        }

        public String getUniquifiedOriginalUrl() {
            return uniquified_original_url;
        }
    }
}
