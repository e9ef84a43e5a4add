/*
 * Carries a single answer for a program as JSON: program_id plus one Response object under
 * response, where OnboardingQuestionsResponses holds a list.
 */
package com.weldatra.advodroid.api.model.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionsResponse {

    @SerializedName("program_id")
    @Expose
    private String programId;
    @SerializedName("response")
    @Expose
    private Response response = null;


    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

}
