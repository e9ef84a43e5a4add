/*
 * Maps one onboarding question received as JSON; Gson fills the private fields from the keys named
 * in @SerializedName, and the class has no setters, so the getters return only what
 * deserialization wrote.
 */
package com.weldatra.advodroid.api.model.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Questions {
    @SerializedName("help_text")
    @Expose
    private String helpText;
    @SerializedName("question_text")
    @Expose
    private String questionText;
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Declared ahead of its field; returns the raw published_at string without parsing it.
     */
    public String getPublishedAt() {
        return publishedAt;
    }

    @SerializedName("published_at")
    @Expose
    private String publishedAt;
    @SerializedName("choices")
    @Expose
    private List<String> choices = null;
    public String getHelpText() {
        return helpText;
    }


    public String getQuestionText() {
        return questionText;
    }


    public String getId() {
        return id;
    }
}
