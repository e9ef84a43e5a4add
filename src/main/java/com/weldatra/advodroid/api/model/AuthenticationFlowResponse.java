/*
 * Maps an authentication flow reply to a list of Flow steps, each with texts, ApiButtonModel
 * buttons, Input fields, a stage and an endpoint. Gson fills the fields from the JSON keys.
 * Flow.setStage is the only setter, so a step's stage can change after parsing while everything
 * else stays as received.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.util.Util;

import java.io.Serializable;
import java.util.List;

public class AuthenticationFlowResponse {

    @SerializedName("flow")
    @Expose
    private List<Flow> flow = null;

    public List<Flow> getFlow() {
        return flow;
    }

    public class Flow implements Serializable {
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("header")
        @Expose
        private String header;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("buttons")
        @Expose
        private List<ApiButtonModel> buttons;
        @SerializedName("inputs")
        @Expose
        private List<Input> inputs;
        @SerializedName("stage")
        @Expose
        private String stage;
        @SerializedName("endpoint")
        @Expose
        private String endpoint;

        public String getCode() {
            return code;
        }

        public String getHeader() {
            return header;
        }

        public String getDescription() {
            return description;
        }

        public List<ApiButtonModel> getButtons() {
            return buttons;
        }

        public String getStage() {
            return stage;
        }

        /**
         * Lets the client overwrite the stage the server sent for this step.
         */
        public void setStage(String stage) {
            this.stage = stage;
        }

        public List<Input> getInputs() {
            return inputs;
        }

        public String getEndpoint() {
            return endpoint;
        }
    }

    public class Input implements Serializable {

        @SerializedName("helpText")
        @Expose
        private String helpText;
        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("requirements")
        @Expose
        private List<String> requirements;
        /**
         * This is a boxed Boolean, so a missing key leaves it null rather than false, and callers
         * that unbox it must check first.
         */
        @SerializedName("hidden")
        @Expose
        private Boolean hidden;

        public String getHelpText() {
            // Help text is URL-decoded on each read, the same way button labels are in
            // ApiButtonModel.
            return Util.decodeURLString(helpText, "getHelpText");
        }

        public String getValue() {
            return value;
        }

        public List<String> getRequirements() {
            return requirements;
        }

        public Boolean getHidden() {
            return hidden;
        }

    }
}
