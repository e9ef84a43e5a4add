/*
 * Builds the body of an engagement report: the feed item and program, plus the share intents with
 * their trackable URLs for each content channel. Every field is final, set once through a
 * constructor, and has no getter. The snake_case field names match the keys that a
 * field-name-based JSON serializer would write.
 */
package com.weldatra.advodroid.api.model;

import java.util.List;

public class EngagementRequest {
    private final List<RequestEngagement> engagements;
    private final String feed_item_id;
    private final String program;

    public EngagementRequest(List<RequestEngagement> engagements, String feedItemId, String program) {
        this.engagements = engagements;
        this.feed_item_id = feedItemId;
        this.program = program;
    }

    public static class RequestEngagement {
        private final String content_channel_id;
        private final List<ShareAttribute> share_intents_attributes;

        public RequestEngagement(String content_channel_id, List<ShareAttribute> share_intents_attributes) {
            this.content_channel_id = content_channel_id;
            this.share_intents_attributes = share_intents_attributes;
        }

        public static class ShareAttribute {
            private final String trackable_url;
            private final String channel;

            public ShareAttribute(String trackableUrl, String channel) {
                this.trackable_url = trackableUrl;
                this.channel = channel;
            }
        }
    }

}
