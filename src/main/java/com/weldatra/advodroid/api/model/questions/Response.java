/*
 * One answer to one question, written to JSON as question_id and answer_text; it is the element
 * used by both OnboardingQuestionsResponses and QuestionsResponse.
 */
package com.weldatra.advodroid.api.model.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("answer_text")
    @Expose
    private String answerText;


    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

}
