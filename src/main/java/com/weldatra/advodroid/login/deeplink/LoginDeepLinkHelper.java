package com.weldatra.advodroid.login.deeplink;

import org.apache.commons.lang3.StringUtils;

public class LoginDeepLinkHelper {
    /**
     * Enum that models targets confirming password updates and email confirmations.
     */
    public enum DeepLinkTarget {
        UNKNOWN,
        EMAIL_CONFIRMATION,
        PASSWORD_RESET
    }

    /**
     * Returns a DeepLinkTarget object based on the contents of the parameter 'url'. The
     * {@link DeepLinkTarget} object indicates the type of content that resides in the deep link.
     *
     * @param url A URL containing a deep link.
     * @return A DeepLinkTarget object based on the parameter 'url'.
     */
    public static DeepLinkTarget getDeepLinkTarget(final String url) {
        DeepLinkTarget returnTarget = DeepLinkTarget.UNKNOWN;

        // Check to see if the parameter 'url' is non-blank.
        if (StringUtils.isNotBlank(url)) {
            // The email-confirmation path is checked first, so a URL containing both markers is
            // classed as EMAIL_CONFIRMATION. Matching is a plain substring test anywhere in the
            // URL, query included.
            if (StringUtils.contains(url, "/ease_of_access/email_confirmations/")) {
                returnTarget = DeepLinkTarget.EMAIL_CONFIRMATION;
            } else if (StringUtils.contains(url, "password_resets/")) {
                returnTarget = DeepLinkTarget.PASSWORD_RESET;
            }
        }
        return returnTarget;
    }

    /**
     * Accepts a string 'targetUrl' that contains a URL for email confirmation, and returns the
     * extraction email confirmation auth token.
     * @param targetUrl The URL containing the email confirmation token.
     * @return The email confirmation token or an empty string.
     */
    public static String getEmailAuthToken(final String targetUrl) {
        String authToken = "";
        if (StringUtils.isNotBlank(targetUrl)) {
            String[] splitData = StringUtils.splitByWholeSeparator(targetUrl,
                    "/ease_of_access/email_confirmations/");
            // Exactly two pieces are required: a URL with the marker twice, or with nothing after
            // it, gives an empty token.
            if (splitData.length == 2) {
                // The token ends at the first "?", so for ".../email_confirmations/abc?x=1" the
                // result is "abc".
                authToken = StringUtils.split(splitData[1], "?")[0];
            }
        }
        return authToken;
    }

    /**
     * Accepts a string 'targetUrl' that contains a URL for resetting a password, and returns the
     * extraction password reset token.
     * @param targetUrl The URL containing the password reset token.
     * @return The password reset token or an empty string.
     */
    public static String getPasswordResetAuthToken(final String targetUrl) {
        String authToken = "";
        if (StringUtils.isNotBlank(targetUrl)) {
            String[] splitData = StringUtils.splitByWholeSeparator(targetUrl,
                    "password_resets/");
            // A marker at the very end gives only one piece, so the empty string is returned.
            if (splitData.length == 2) {
                // The token ends at the next "/", so for ".../password_resets/abc/edit" the result
                // is "abc". A query string after the token is kept.
                authToken = StringUtils.split(splitData[1], "/")[0];
            }
        }
        return authToken;
    }
}
