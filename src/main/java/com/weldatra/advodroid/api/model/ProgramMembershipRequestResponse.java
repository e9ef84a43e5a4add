/*
 * Maps a program membership reply to a list of memberships plus Linked content channels. The
 * status and the unviewed highlight count come from the first membership only, with defaults when
 * the list is null or empty.
 */
package com.weldatra.advodroid.api.model;

import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.model.ProgramMembership;

import java.util.ArrayList;
import java.util.List;

public class ProgramMembershipRequestResponse {
    private List<ProgramMembership> program_memberships = new ArrayList<>();

    private Linked linked;

    /**
     * Replaces a null list with an empty one and keeps it, so callers never receive null.
     */
    public List<ProgramMembership> getProgramMemberships() {
        if(program_memberships == null){
            program_memberships = new ArrayList<>();
        }
        return program_memberships;
    }

    public Linked getLinked() {
        return linked;
    }

    /**
     * Returns "" when there is no membership.
     */
    public String getProgramMembershipStatus(){
        String status = "";
        if(program_memberships!=null && program_memberships.size() >0){
            ProgramMembership membership = program_memberships.get(0);
            status = membership.getstatus();
        }
        return status;
    }

    /**
     * Returns 0 when the list is null or empty.
     */
    public int getUnviewedHightlightCounter() {
        int counter = 0;
        if (program_memberships != null && program_memberships.size() > 0) {
            ProgramMembership membership = program_memberships.get(0);
            counter = membership.getUnviewedHighlightsCounter();
        }
        return counter;
    }

    /**
     * <p>
     * Linked objects, which provide the content channels.
     * </p>
     **/
    public static class Linked {

        private List<ContentChannel> content_channels;

        public List<ContentChannel> getContentChannels() {
            return content_channels;
        }



    }

}
