/*
 * A program model with fields named after JSON keys. When a program is chosen,
 * ProgramListActivityV2 copies most of these getters into StateManager. It uses Links to find the
 * program's brand and its content channels in ProgramResponse.Linked.
 */
package com.weldatra.advodroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Program {
    private String id;
    private String name;
    private String slug;
    private String logo_image_url;
    private Links links;
    private String default_content_channel_id;
    /**
     * The primitive boolean flags stay false when their keys are missing from the JSON.
     */
    private boolean auto_publish_submitted_content;
    private boolean allow_mobile_content_submission;
    private boolean personalized_feed_enabled;
    private boolean native_login;
    @SerializedName("content_viewed_enabled")
    @Expose
    private boolean content_viewed_enabled;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getLogoImageUrl() {
        return logo_image_url;
    }

    public Links getLinks() {
        return links;
    }

    public String getDefaultContentChannelId() {
        return default_content_channel_id;
    }

    public boolean getAutoPublishSubmittedContent() {
        return auto_publish_submitted_content;
    }

    /**
     * The getter name differs from its source field; it reads allow_mobile_content_submission.
     */
    public boolean getAllowSubmitContent() {
        return allow_mobile_content_submission;
    }

    public boolean getPersonalizedFeedEnabled() {
        return personalized_feed_enabled;
    }

    public boolean getNativeLoginEnabled() {
        return native_login;
    }

    public boolean getContentViewedEnabled() {
        return content_viewed_enabled;
    }


    /**
     * Holds ids that point into the parent response: one brand id, and content channel ids in the
     * order the activity uses when collecting channels.
     */
    public static class Links {
        private String brand;
        private String[] content_channels;

        public String getBrand() {
            return brand;
        }

        public String[] getContentChannels() {
            return content_channels;
        }
    }
}
