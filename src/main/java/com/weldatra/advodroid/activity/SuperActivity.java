/*
 * Base for the app's screens. onCreate first loads the session, program, brand and advocate values
 * from StateManager, and sends the user to the invalid-session path when no session is stored. It
 * then injects the job manager and admin service and sets up the toolbar from the subclass's
 * layout and title. Each onResume registers a local broadcast receiver for unauthorized API
 * requests, refreshes the unviewed-highlight count and membership status when a session exists,
 * and identifies the user to Segment analytics; onPause unregisters that receiver. The overflow
 * menu offers settings and sign-out, where sign-out cancels queued jobs, queues a logout job and
 * clears local data.
 */
package com.weldatra.advodroid.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Response;
import com.birbit.android.jobqueue.TagConstraint;
import com.segment.analytics.Analytics;
import com.segment.analytics.Traits;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.job.adminactions.LogoutJob;
import com.weldatra.advodroid.model.Advocate;
import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.Util;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Base activity. Use preferenced settings to customize the UI here.
 */
public abstract class SuperActivity extends AppCompatActivity {

	/**
	 * Loaded from StateManager in loadPreferences before injection; the invalidate menu actions
	 * overwrite sessionId and programId in place.
	 */
	protected String sessionId;
	protected String programId;
	private String programName;
	/**
	 * Parsed from the stored advocate JSON; getAdvocate parses again lazily if the first parse
	 * left it null.
	 */
	private Advocate advocate;
	private String brandId;
	private String brandName;
	protected Toolbar toolbar;

	/**
	 * Kept so onPause can close a menu that is still open.
	 */
	private Menu mMenu;
	/**
	 * Non-null only between onResume and onPause; a new receiver is created on each resume.
	 */
	private BroadcastReceiver mMessageReceiver;

	/**
	 * Set by SuperActivity_MembersInjector when onCreate calls inject, and null before that call.
	 */
	@Inject
	ApiJobManager mApiJobManager;

	@Inject
	AdminService mAdminService;

	/**
	 * Layout resource id passed to setContentView; a view with id toolbar in it turns on the
	 * action bar setup.
	 */
	protected abstract int getContentView();
	/**
	 * Shown only when non-blank; a null or blank title leaves the action bar's default title.
	 */
	protected abstract String getActivityTitle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before injection and setContentView; if no session id is found, Util.sessionInvalid
		// is called here, and the rest of onCreate still runs.
		loadPreferences();
		// Must happen before anything uses mApiJobManager or mAdminService, such as
		// refreshUnviewedHighlightsCounter in onResume.
		WeldaTraApplication.get(getApplication()).component().inject(this);
		setContentView(getContentView());
		// Layouts without a toolbar view skip the action bar setup, and toolbar stays null for
		// subclasses.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
            String titleText = getActivityTitle();
            String subTitleText = getSubTitle();
            // isBlank treats null, empty and whitespace-only text as blank, so a title of "  " is
            // not set.
            if (!StringUtils.isBlank(titleText))
                getSupportActionBar().setTitle(titleText);
            if (!StringUtils.isBlank(subTitleText))
                getSupportActionBar().setSubtitle(subTitleText);

		}
		Util.clearAppBadge(this);
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds settings and sign-out before calling super, so every subclass that calls this
		// method gets both items.
		addMenuOverflowOptions(menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handledMenu;
		// The crash and invalidate cases act only if a menu item with those ids exists;
		// addMenuOverflowOptions adds only settings and sign-out.
		switch (item.getItemId()) {
			case R.id.menu_settings:
				Intent intent = new Intent(this, SCPreferencesFragmentActivity.class);
				startActivity(intent);
				handledMenu = true;
			break;
			case R.id.menu_signout:
				logout();
				handledMenu = true;
			break;
			case R.id.menu_crash:
				crashApp();
				handledMenu = true;
			break;
			case R.id.menu_sessionid_invalidate:
				invalidateSessionId();
				handledMenu = true;
			break;
			case R.id.menu_programid_invalidate:
				invalidateProgramId();
				handledMenu = true;
			break;
			default:
				// Unknown ids, such as the home button, go to the platform's handling, whose
				// result is returned.
				handledMenu = super.onOptionsItemSelected(item);
			break;
		}

		return handledMenu;
	}
    /**
     * Returning null means no subtitle; subclasses override this to show one.
     */
    protected String getSubTitle() {
        return null;
    }

    private void addMenuOverflowOptions(Menu menu) {
		// Settings has order 0 (Menu.NONE) and sign-out order 1 (Menu.FIRST), so settings sorts
		// first; both stay in the overflow and never appear as toolbar icons.
		menu.add(Menu.NONE, R.id.menu_settings, Menu.NONE, R.string.settings)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		menu.add(Menu.NONE, R.id.menu_signout, Menu.FIRST, R.string.signout)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		mMenu = menu;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A fresh receiver on each resume, paired with the unregister in onPause, so these
		// broadcasts are handled only while this screen is in the foreground.
		mMessageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String message = intent.getStringExtra("message");
				// Only a message equal to the member_unauthorized string triggers the
				// session-invalid path; other messages on this action are ignored.
				if (message.equals(context.getResources().getString(R.string.member_unauthorized))) {
					Util.sessionInvalid(SuperActivity.this);
				}
			}
		};
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
				new IntentFilter(getString(R.string.action_unauthorized_api_request)));
		// Skips the network call when no session id was loaded, as on the screens exempted in
		// loadPreferences.
		if(!TextUtils.isEmpty(sessionId)) {
			refreshUnviewedHighlightsCounter();
		}
		String programMembershipId = getProgramMembershipId();
		Advocate adv = getAdvocate();
		// Identification needs both a membership id and a parsed advocate; a blank name is sent as
		// an empty string, and the other traits are sent as loaded.
		if(StringUtils.isNotBlank(programMembershipId) && adv != null){
			Traits traits = new Traits();
			traits.putValue("advocate_id", adv.getId());
			traits.putValue("advocate_name", StringUtils.isBlank(adv.getName())? "" : adv.getName());
			traits.putValue("advocate_email", adv.getEmail());
			traits.putValue("brand_id", getBrandId());
			traits.putValue("brand_name", getBrandName());
			traits.putValue("program_id", getProgramId());
			traits.putValue("program_membership_id", programMembershipId);
			traits.putValue("program_title", getProgramName());
			// The membership id, not the advocate id, is the analytics user id; the null third
			// argument passes no options.
			Analytics.with(this).identify(programMembershipId, traits, null);
		}
	}

	/**
	 * Stores the first returned membership's unviewed-highlights counter and status in
	 * StateManager. Nothing is stored when the activity is finishing or the membership list is
	 * null or empty.
	 */
	private void refreshUnviewedHighlightsCounter() {
		String pMembershipId = StateManager.getCurrentProgramMembershipId(getApplication());
		if (StringUtils.isNotBlank(pMembershipId)) {
			// Reads the membership id from StateManager with the application context; a blank id
			// skips the request.
			mAdminService.getProgramMembership(sessionId, pMembershipId,  new Response.Listener<ProgramMembershipRequestResponse>() {
				@Override
				public void onResponse(ProgramMembershipRequestResponse responseObject) {
					if(!isFinishing() && responseObject != null && responseObject.getProgramMemberships() != null && responseObject.getProgramMemberships().size() != 0) {
						// Only the first membership is read; with a list of two memberships, the
						// second one's counter and status are ignored.
						int count = responseObject.getProgramMemberships().get(0).getUnviewedHighlightsCounter();
						StateManager.setUnviewedHighlightCount(getApplication(), count);

						String status = responseObject.getProgramMemberships().get(0).getstatus();
						StateManager.setProgramMembershipStatus(getApplication(), status);
					}
				}
			}, new ApiErrorListener() {
				@Override
				protected void handleServerError(ApiErrorResponse errorResponse) {
					// Only calls the base handling, so server errors get ApiErrorListener's
					// default treatment.
					super.handleServerError(errorResponse);
				}
			});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes any open menu so it does not stay shown across the pause.
		if (null != mMenu) mMenu.close();
		// The null check covers a pause without a matching register, and clearing the field
		// prevents a second unregister of the same receiver.
		if (mMessageReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
			mMessageReceiver = null;
		}
	}

	/**
	 * DeepLinkingActivity and WebViewActivity are exempt from the session check at the end, so
	 * they can open with no stored session id.
	 */
	private void loadPreferences() {
		sessionId = StateManager.getSessionId(this);
		programId = StateManager.getCurrentProgramId(this);
		programName = StateManager.getProgramName(this);
		String advocateStr = StateManager.getadvocateJson(this);
		advocate = JsonUtil.parseJSON(advocateStr, Advocate.class);
		brandId = StateManager.getBrandId(this);
		brandName = StateManager.getBrandName(this);

		if (null == sessionId && !(this instanceof DeepLinkingActivity) && !(this instanceof WebViewActivity)) {
			Util.sessionInvalid(this);
		}
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getProgramId() {
		return programId;
	}

	public String getProgramName() {
		return programName;
	}

	/**
	 * Parses again while the advocate is still null, for example when the JSON was stored after
	 * onCreate.
	 */
	private Advocate getAdvocate(){
		if(advocate == null){
			String advocateStr = StateManager.getadvocateJson(this);
			advocate = JsonUtil.parseJSON(advocateStr, Advocate.class);
		}
		return advocate;
	}

	private String getBrandId(){
		return brandId;
	}

	private String getBrandName(){
		return brandName;
	}

	/**
	 * Read from StateManager on every call, not cached in a field like the other values.
	 */
	private String getProgramMembershipId(){
		return StateManager.getCurrentProgramMembershipId(this);
	}

	// Used to assist with testing crash reporting
	private void crashApp() { throw new RuntimeException("Intentional crash"); }

	// Used to assist with testing API responses
	private void invalidateProgramId() {
		// Reverses the stored id, so "abc" becomes "cba", and writes it to both the field and
		// StateManager; a null id is left alone.
		String id = StateManager.getCurrentProgramId(getApplication());
		if (id != null) {
			programId = StringUtils.reverse(id);
			StateManager.setCurrentProgramId(getApplication(), programId);
		}
	}
	/**
	 * Same reversal for the session id, updating both the field and the stored value; a null id is
	 * left alone.
	 */
	private void invalidateSessionId() {
		String id = StateManager.getSessionId(getApplication());
		if (id != null) {
			sessionId = StringUtils.reverse(id);
			StateManager.setSessionId(getApplication(), sessionId);
		}
	}

	/**
	 * Logs the sign-out tap, then asks for confirmation; only the positive button logs out, and
	 * cancel just logs and closes the dialog.
	 */
	private void logout() {
        final BehaviorAnalytics analytics = BehaviorAnalytics.builder(getApplication()).build();
        analytics.track("ADV:SettingsTab:SignOut:tap");

		AlertDialog confirmDialog = new AlertDialog.Builder(this)
				.setTitle(null)
				.setMessage(getApplication().getString(R.string.signout_confirm))
				.setPositiveButton(R.string.signout, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
                        analytics.track("ADV:SettingsTab:SignOut:SignOutConfirm:tap");

						// Clear all jobs from queue before adding the logout job
						mApiJobManager.cancelJobsInBackground(null, TagConstraint.ALL);
						// The session id is read from StateManager here, before
						// clearLocalDataLogout runs, so the logout job still carries it.
						mApiJobManager.addJobInBackground(new LogoutJob(StateManager.getSessionId(getApplication().getApplicationContext())));

						// Runs after the job is queued, so the captured session id is not lost;
						// finish then closes only this activity.
						Util.clearLocalDataLogout(getApplication());
						dialog.dismiss();
						finish();
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
                        analytics.track("ADV:SettingsTab:SignOut:Cancel:tap");

						dialog.dismiss();
					}
				})
				.create();
		confirmDialog.show();
	}

}
