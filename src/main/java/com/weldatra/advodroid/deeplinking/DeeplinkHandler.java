/*
 * Receives external link URIs, routes them according to session state, and then always finishes.
 * An active session with a session id and a link is dispatched through DeepLinkDelegate. An
 * email-confirmation or password-reset link goes to the native authorization or welcome flow when
 * a home channel id is stored. Registering or guest sessions are also dispatched. Everything else
 * falls back to the launcher.
 */
package com.weldatra.advodroid.deeplinking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLinkDelegate;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.userprofile.SessionManager;

import org.apache.commons.lang3.StringUtils;

public class DeeplinkHandler extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri linkData = null;
        Intent deepLinkIntent = getIntent();
        if (null!=deepLinkIntent) {
            linkData = deepLinkIntent.getData();
        }

        // The active-session check comes first, so an active user's confirmation link is
        // dispatched like any other link.
        if(isProgramMembershipActive(linkData)) {
            DeepLinkDelegate.dispatchFrom(this);
        } else if(isConfirmationDeepLink(linkData)) {
            launchWelcomeFlow(linkData);
        } else if(SessionManager.isSessionRegistering(getApplication()) || SessionManager.isSessionGuest(getApplication())) {
            // Only this branch catches a NullPointerException from dispatch, printing it and then
            // finishing as usual.
            try {
                DeepLinkDelegate.dispatchFrom(this);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            launchLoginFLow();
        }
        // Runs on every branch, so this activity never stays on the back stack.
        finish();
    }

    private boolean isProgramMembershipActive(Uri linkData) {
        return StateManager.getSessionId(getApplication()) != null && SessionManager.isSessionActive(getApplication()) && linkData != null;
    }

    private boolean isConfirmationDeepLink(Uri linkData) {
        // Matching is by substring anywhere in the URI string, so the words can also match inside
        // a query or fragment.
        return linkData != null && StringUtils.isNotBlank(StateManager.getHomeChannelId(getApplication())) && (linkData.toString().contains("email_confirmations") || linkData.toString().contains("password_resets"));
    }

    private void launchLoginFLow() {
        Intent launchIntent = LauncherActivity.createIntent(getApplication());
        startActivity(launchIntent);
    }

    private void launchWelcomeFlow(Uri linkData) {
        Intent launchIntent;
        // The native-login setting selects AuthorizationActivity, passing true and the link,
        // instead of WelcomeActivity.
        if(StateManager.getNativeLoginEnabled(this)) {
            launchIntent = AuthorizationActivity.makeIntent(this, true, linkData.toString());
        } else {
            launchIntent = WelcomeActivity.makeIntent(this, linkData.toString());
        }
        startActivity(launchIntent);
    }
}
