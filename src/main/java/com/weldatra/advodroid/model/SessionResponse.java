/*
 * A session response holding the session list plus linked advocates and program memberships. Both
 * helpers read only the first entry of their linked list and fall back to an empty string.
 */
package com.weldatra.advodroid.model;

import com.weldatra.advodroid.util.JsonUtil;

import java.util.List;

public class SessionResponse {
    private List<Session> sessions;
    private Linked linked;

    public List<Session> getSessions() {
        return sessions;
    }

    public Linked getLinked() {
        return linked;
    }

    /**
     * Returns "" when linked or the membership list is null or empty. Otherwise it returns the
     * first membership's status, which can itself be null.
     */
    public String getProgramMembershipStatus() {
        String program_status = "";
        if (linked != null) {
            List<ProgramMembership> programMembershipList = linked.getProgramMemberships();
            if (programMembershipList != null) {
                if (programMembershipList.size() > 0)  {
                    ProgramMembership programMembership = programMembershipList.get(0);
                    program_status = programMembership.getstatus();
                }
            }
        }
        return program_status;
    }

    /**
     * Uses the same empty-string fallback. Otherwise it serializes the first advocate with
     * JsonUtil.objToString.
     */
    public String getAdvocateJson() {
        String advocate_Json = "";
        if (linked != null) {
            List<Advocate> advocateList = linked.getAdvocates();
            if (advocateList != null) {
                if (advocateList.size() > 0) {
                    Advocate advocate = advocateList.get(0);
                    advocate_Json = JsonUtil.objToString(advocate);
                }
            }
        }
        return advocate_Json;
    }

    public static class Linked {
        private List<Advocate> advocates;
        private List<ProgramMembership> program_memberships;

        public List<Advocate> getAdvocates() {
            return advocates;
        }

        public List<ProgramMembership> getProgramMemberships() {
            return program_memberships;
        }
    }
}
