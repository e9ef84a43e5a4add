/*
 * Maps a login view type to a new fragment instance; the register and login types share the same
 * fragment class.
 */
package com.weldatra.advodroid.login.authentication.viewcontroller;

import android.support.v4.app.Fragment;

import com.weldatra.advodroid.login.authentication.fragments.LoginLandingFragment;
import com.weldatra.advodroid.login.authentication.fragments.LoginNotificationFragment;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;

public class LoginFragmentManager {

    public Fragment getLoginFragment(LoginViewController.LoginViewType type){
        Fragment fragment = null;
        // TEMPLATE_ERROR has no case, so it falls through and null is returned, and callers must
        // check for null, as showPasswordReset does. A null type throws when switched on.
        switch (type) {
            case TEMPLATE_REGISTER:
            case TEMPLATE_LOGIN:
                fragment = new LoginRegistrationFragment();
                break;
            case TEMPLATE_NOTIFICATION:
                fragment = new LoginNotificationFragment();
                break;
            case TEMPLATE_LANDING:
                fragment = new LoginLandingFragment();
                break;
        }

        return fragment;
    }
}
