/*
 * Holds the errors list of an API error body. Each entry exposes only its code string.
 */
package com.weldatra.advodroid.model;

import java.util.List;

public class ErrorResponse {

    private List<Error> errors;

    public List<Error> getErrors() {
        return errors;
    }

    public class Error {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
