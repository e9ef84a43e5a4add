/*
 * Builds the settings screen from the preferences XML resource. onCreate looks up five preferences
 * by key, injects dependencies and attaches behavior: a version summary, privacy policy and terms
 * pages fetched from the admin service and opened in a web view, a feedback email chooser, and a
 * sign-out that asks for confirmation. Every click handler first passes EventQueue.CLICK to the
 * injected event queue. If that returns false, the handler returns false and does nothing else.
 * The session id is read once at creation and shared by both policy requests.
 */
package com.weldatra.advodroid.preferences;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MenuItem;
import android.widget.ListView;

import com.android.volley.Response;
import com.birbit.android.jobqueue.TagConstraint;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.job.adminactions.LogoutJob;
import com.weldatra.advodroid.model.Advocate;
import com.weldatra.advodroid.model.PoliciesResponse;
import com.weldatra.advodroid.util.ApiUtils;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.Util;

import java.util.Locale;

import javax.inject.Inject;

public class SCPreferencesFragment extends PreferenceFragment {

    private final static String TAG = LogUtils.getTag(SCPreferencesFragment.class);

    private Preference mAboutThisAppPref;
    private Preference mSendFeedbackPref;
    private Preference mLogoutPref;
    private Preference mPrivacyPolicyPref;
    private Preference mTermsOfService;
    /**
     * Captured once in onCreate and used by both policy requests. Logout does not use it; it reads
     * the session id again when the user confirms.
     */
    private String mSessionId;

    /**
     * These three fields are assigned by SCPreferencesFragment_MembersInjector during the inject
     * call in onCreate, so they are null before that call.
     */
    @Inject
    transient ApiJobManager mApiJobManager;
    @Inject
    transient AdminService mAdminService;
    @Inject
    EventQueue mEventQueue;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //remove the divider so pref less cells won't get a divider
        ListView v = (ListView) getView().findViewById(android.R.id.list);
        v.setDivider(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before the findPreference calls below; otherwise those calls find
        // nothing and the listener setup fails on null preferences.
        addPreferencesFromResource(R.xml.preferences);
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);

        mAboutThisAppPref = findPreference("app_version");
        mSendFeedbackPref = findPreference("send_feedback");
        mLogoutPref = findPreference("signout");
        mPrivacyPolicyPref = findPreference("privacy_policy");
        mTermsOfService = findPreference("terms_of_service");

        // Read once here, so the policy requests use the session id that was current when the
        // fragment was created.
        mSessionId = StateManager.getSessionId(getActivity());
        initClickListeners();
        initVersionPreference();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The home/up button finishes the host activity instead of navigating up, and returns
            // true to mark the item as handled.
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initVersionPreference() {
        String version = Util.getAppVersion(getActivity());
        // The summary shows whatever string Util.getAppVersion returns for the hosting activity.
        mAboutThisAppPref.setSummary(version);
    }

    private void initClickListeners() {

        mPrivacyPolicyPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // A false result from the event queue leaves the click unhandled and sends no
                // request.
                if (!mEventQueue.trigger(EventQueue.CLICK)) {
                    return false;
                }
                // The request is asynchronous, so the fragment may be detached or its activity
                // finishing by the time a response arrives.
                mAdminService.getPolicy(mSessionId, new Response.Listener<PoliciesResponse>() {
                    @Override
                    public void onResponse(PoliciesResponse responseObject) {
                        // Both checks stop startActivity and getString from running against a
                        // detached fragment or a closing activity.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            if (responseObject != null && responseObject.getBrandPolicies() != null
                                    && !responseObject.getBrandPolicies().isEmpty()) {
                                // Only the first brand policy is shown. A missing or empty policy
                                // list shows nothing.
                                startActivity(WebViewActivity.makeIntent(getActivity(), getString(R.string.privacy_policy), responseObject.getBrandPolicies().get(0).getPrivacy()));
                            }
                        }
                    }
                }, new ApiErrorListener() {
                    @Override
                    protected void handleNoNetwork(ApiErrorResponse e) {
                        // When there is no network, an offline dialog is shown on the current
                        // activity.
                        ApiUtils.showOfflineDialog(getActivity(), false);
                    }

                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {
                        // Server errors are left to the base ApiErrorListener behavior.
                        super.handleServerError(errorResponse);
                    }

                });

                // Returns true right away, before any response, so the click counts as handled
                // even if the request later fails.
                return true;
            }
        });

        // Same flow as the privacy policy, except it opens the terms URL of the first brand policy
        // under the terms title.
        mTermsOfService.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (!mEventQueue.trigger(EventQueue.CLICK)) {
                    return false;
                }
                mAdminService.getPolicy(mSessionId, new Response.Listener<PoliciesResponse>() {
                    @Override
                    public void onResponse(PoliciesResponse responseObject) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            if (responseObject != null && responseObject.getBrandPolicies() != null
                                    && !responseObject.getBrandPolicies().isEmpty()) {
                                startActivity(WebViewActivity.makeIntent(getActivity(), getString(R.string.terms_of_service), responseObject.getBrandPolicies().get(0).getTerms()));
                            }
                        }
                    }
                }, new ApiErrorListener() {
                    @Override
                    protected void handleNoNetwork(ApiErrorResponse e) {
                        ApiUtils.showOfflineDialog(getActivity(), false);
                    }

                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {
                        super.handleServerError(errorResponse);
                    }

                });
                return true;
            }
        });

        mSendFeedbackPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference pref) {
                if (!mEventQueue.trigger(EventQueue.CLICK)) {
                    return false;
                }
                String programName = StateManager.getProgramName(getActivity());
                String brandName = StateManager.getBrandName(getActivity());
                // Builds an ACTION_SEND email to the feedback address. The app version goes into
                // the subject. The body fills in brand, program, version, device model, advocate
                // id and the default locale string, for example "en_US".
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email)});
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, Util.getAppVersion(getActivity())));
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_body, brandName, programName, Util.getAppVersion(getActivity()), Build.MODEL, getAdvocateId(), Locale.getDefault().toString()));
                // The message/rfc822 type makes the chooser offer apps that handle email messages.
                i.setType("message/rfc822");
                startActivity(Intent.createChooser(i, getString(R.string.send_feedback)));

                BehaviorAnalytics b = BehaviorAnalytics.builder(getActivity()).build();
                // Tracked as soon as the chooser starts, whichever app the user picks.
                b.track("ADV:FeedbackEmailSend:success");

                return true;
            }
        });

        mLogoutPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference pref) {
                if (!mEventQueue.trigger(EventQueue.CLICK)) {
                    return false;
                }

                // Declared final so both dialog button callbacks can track events on the same
                // instance.
                final BehaviorAnalytics b = BehaviorAnalytics.builder(getActivity()).build();
                b.track("ADV:SettingsTab:SignOut:tap");

                AlertDialog confirm = new AlertDialog.Builder(getActivity()).setTitle(null)
                        .setMessage(getActivity().getString(R.string.signout_confirm))
                        .setPositiveButton(R.string.signout, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                b.track("ADV:SettingsTab:SignOut:SignOutConfirm:tap");

                                // Passing null tags with TagConstraint.ALL cancels every queued
                                // API job before the logout job is added.
                                mApiJobManager.cancelJobsInBackground(null, TagConstraint.ALL);

                                // The session id is read here, before the local data is cleared on
                                // the lines below, and is passed to the LogoutJob.
                                mApiJobManager.addJobInBackground(new LogoutJob(StateManager.getSessionId(getActivity().getApplicationContext())));

                                Util.clearLocalDataLogout(getActivity());
                                dialog.dismiss();

                                // Finishing the activity closes the settings screen after
                                // sign-out.
                                getActivity().finish();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only records the tap and closes the dialog; no jobs or
                                // data are touched.
                                b.track("ADV:SettingsTab:SignOut:Cancel:tap");
                                dialog.dismiss();
                            }
                        }).create();
                confirm.show();
                return true;
            }
        });
    }

    /**
     * Parses the stored advocate JSON again on every call and returns the Advocate's id. It is
     * used only in the feedback email body.
     */
    private String getAdvocateId() {
        String advocateJSON = StateManager.getadvocateJson(getActivity());
        Advocate advocate = JsonUtil.parseJSON(advocateJSON, Advocate.class);
        return advocate.getId();
    }
}
