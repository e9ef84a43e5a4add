/*
 * Holds the answers sent back for a program's onboarding questions: a program id plus a list of
 * Response entries, written to JSON under the keys program_id and responses.
 */
package com.weldatra.advodroid.api.model.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnboardingQuestionsResponses {

    @SerializedName("program_id")
    @Expose
    private String programId;
    @SerializedName("responses")
    @Expose
    private List<Response> responses = null;


    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setResponses(List<Response> responses) {
        this.responses = responses;
    }

}
