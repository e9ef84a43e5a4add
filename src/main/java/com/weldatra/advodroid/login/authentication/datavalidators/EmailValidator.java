package com.weldatra.advodroid.login.authentication.datavalidators;

import android.util.Patterns;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link EmailValidator} does the client side validation of email inputs on the screen
 */

public class EmailValidator {
    /**
     * Checks if the input is a valid email
     *
     * @param targetEmail
     * @return true if input is a valid email, false otherwise
     */
    public static boolean isValidEmail(String targetEmail) {
        boolean isValid = false;

        // Null, empty and whitespace-only input is rejected here, so the pattern only ever sees
        // text with something in it.
        if (StringUtils.isNotBlank(targetEmail)) {
            isValid = Patterns.EMAIL_ADDRESS.matcher(StringUtils.strip(targetEmail)).matches();
        }
        return isValid;
    }
}
