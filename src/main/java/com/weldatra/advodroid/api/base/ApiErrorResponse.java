/*
 * Carries an API error as a VolleyError so that it can travel through Volley's error path. It
 * holds the HTTP status, the endpoint URL and the list of errors parsed from a JSON error body.
 * The Gson-annotated nested classes mirror each error's title, code and per-question details.
 */
package com.weldatra.advodroid.api.base;

import com.android.volley.VolleyError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApiErrorResponse extends VolleyError {
    /**
     * Not filled by JSON parsing; the request classes set it from the response status after
     * parsing.
     */
    public int errorCode;
    public String endpointUrl;

    public class Error {
        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("detail")
        private List<Detail> detail;

        @Expose
        @SerializedName("code")
        private String code;

        public String getTitle() {
            return title;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        public String getCode() {
            return code;
        }
    }

    public class Detail {
        @Expose
        @SerializedName("question_id")
        private String questionId;

        @Expose
        @SerializedName("error")
        private String message;

        public String getQuestionId() {
            return questionId;
        }

        public String getMessage() {
            return message;
        }
    }

    @Expose
    @SerializedName("errors")
    private List<Error> errors = new ArrayList<>();

    public ApiErrorResponse(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public List<Error> getErrors() {
        return errors;
    }

    /**
     * Treats a null list and an empty list alike as having no errors.
     */
    public boolean hasErrors() {
        return errors != null && errors.size() > 0;
    }
}
