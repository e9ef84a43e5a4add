/*
 * A program membership record carried in a session response. SessionResponse reads only the status
 * of the first membership in its list.
 */
package com.weldatra.advodroid.model;

public class ProgramMembership {
    private String id;
    private String program_id;
    private String status;
    private int unviewed_highlights_counter = 0;
    private String current_channel_id = "";
    private Boolean welcome_video_watched;

    public String getId() {
        return id;
    }

    public String getProgramId() {
        return program_id;
    }

    /**
     * The lower-case s in the name is part of the API. SessionResponse.getProgramMembershipStatus
     * calls it.
     */
    public String getstatus() {
        return status;
    }

    public int getUnviewedHighlightsCounter() {
        return unviewed_highlights_counter;
    }

    public void setWelcomeVideoWatched(Boolean welcomeVideoWatched) {
        this.welcome_video_watched = welcomeVideoWatched;
    }

}
