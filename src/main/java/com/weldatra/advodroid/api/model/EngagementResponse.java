/*
 * Maps an engagement reply to a list of engagements, each of which exposes only its channel.
 */
package com.weldatra.advodroid.api.model;

import java.util.List;

public class EngagementResponse {

    private List<Engagement> engagements;

    public List<Engagement> getEngagements() {
        return engagements;
    }

    public static class Engagement {
        private String channel;

        public String getChannel() {
            return channel;
        }
    }
}
