/*
 * Classifies the current session by comparing the stored program membership status with a fixed
 * string. Each check uses StringUtils.equals, so a null status matches none of them and all three
 * return false. At most one of the three can return true for a given status.
 */
package com.weldatra.advodroid.userprofile;

import android.content.Context;

import com.weldatra.advodroid.StateManager;

import org.apache.commons.lang3.StringUtils;

/**
 *  In Session, will manage what current type of User and we used to show the view differently
 */

public class SessionManager {

    public static boolean isSessionGuest(Context context) {
        if (StringUtils.equals(StateManager.getProgramMembershipStatus(context),
                "guest")) {
            return true;
        }else
            return false;
    }


    public static boolean isSessionRegistering(Context context) {
        if (StringUtils.equals(StateManager.getProgramMembershipStatus(context),
                "registering")) {
            return true;
        }else
            return false;
    }


    public static boolean isSessionActive(Context context) {
        if (StringUtils.equals(StateManager.getProgramMembershipStatus(context),
                "active")) {
            return true;
        }else
            return false;
    }

}
