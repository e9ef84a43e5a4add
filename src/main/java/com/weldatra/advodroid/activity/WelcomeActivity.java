/*
 * Loads the intent's URL in a WebView after ApiUtils validates it, sending headers built without
 * auth. On each page start, CustomWebClient marks onboarding complete when the URL equals the
 * logged-in URL or its path is blank or ends in "/onboarding". It then looks for the session
 * cookie. Once a program id is stored, onboarding is complete and a session cookie is found, it
 * saves the session id, starts AuthorizationActivity and stops loading. The flag is shared across
 * page starts and reset after that step, so each completion leads to one start of
 * AuthorizationActivity.
 */
package com.weldatra.advodroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.util.ApiServiceUtil;
import com.weldatra.advodroid.util.ApiUtils;
import com.weldatra.advodroid.util.NetworkUtil;
import com.weldatra.advodroid.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

// Hosts the web login/onboarding flow in a WebView and picks up the session cookie
// once onboarding is completed, then hands over to AuthorizationActivity.
public class WelcomeActivity extends AppCompatActivity {
	private final static String TAG = "WelcomeActivity";
	private WebView mWebview;
	private String loggedInUrl;
	private String loadingUrl = null;
    /**
     * Set on one page start and read on later ones, so a completion URL followed by a page
     * carrying the cookie still leads to AuthorizationActivity.
     */
    private AtomicBoolean mOnBoardingCompleted = new AtomicBoolean(false);

    @Inject
	AdminService mAdminService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
		setContentView(R.layout.activity_welcome);

		loadingUrl = getIntent().getStringExtra("url");
		mWebview = (WebView)findViewById(R.id.webview);
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.setWebViewClient(new CustomWebClient());
		mWebview.setWebChromeClient(new WebChromeClient());

		// The custom_home_url resource wins; only when it is empty is the logged-in URL derived
		// from the loading URL.
		loggedInUrl = getString(R.string.custom_home_url);
		if (TextUtils.isEmpty(loggedInUrl)) {
			loggedInUrl = ApiServiceUtil.getLoggedInUrl(loadingUrl);
		}

		// A null or invalid URL loads nothing; the loading view is hidden either way.
		if(null != loadingUrl && (ApiUtils.validateLoadingUrl(this, loadingUrl))) {
			mWebview.loadUrl(loadingUrl, NetworkUtil.buildWeldaTraWebviewHeaderWithoutAuth(this));
		}
		findViewById(R.id.loading).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The return value is ignored; the call runs on each resume.
		Util.isConnectedToNetwork(this, true, true);
	}

	public static Intent makeIntent(Activity activity,String url) {
		Intent intent = new Intent(activity, WelcomeActivity.class);
		intent.putExtra("url", url);
		// Passes the caller's EXTRA_TEXT along into this screen's intent.
		intent.putExtra(Intent.EXTRA_TEXT, activity.getIntent().getStringExtra(Intent.EXTRA_TEXT));
		return intent;
	}

	public static Intent makeIntent(Context context,String url) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		intent.putExtra("url", url);
		return intent;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Loads the URL of a new intent delivered to this running activity, with the same
		// validation as onCreate.
		loadingUrl = intent.getStringExtra("url");
		if (null != loadingUrl && (ApiUtils.validateLoadingUrl(this, loadingUrl))) {
			mWebview.loadUrl(loadingUrl, NetworkUtil.buildWeldaTraWebviewHeaderWithoutAuth(this));
		}
	}

	/**
	 * Splits at the first "=" only, so "name=a=b;" yields "a=b", and then removes every ";".
	 */
	private String getValue(String cookie) {
        String[] splitStr = cookie.split("=",2);
		cookie = splitStr[1].replace(";","");
		return cookie;
	}

    private boolean onBoardingCompletedVanityUrl(String vanityUrl) {
        boolean onboardingCompleted = false;
        try {
            URL url = new URL(vanityUrl);
            if (StringUtils.isBlank(url.getPath()) || url.getPath().endsWith("/onboarding")) {
                onboardingCompleted = true;
            }
        } catch (MalformedURLException e) {
            Log.e(TAG, "Malformed Url :" + vanityUrl);
            onboardingCompleted = false;
        }
        return onboardingCompleted;
    }

	private class CustomWebClient extends WebViewClient {

		@Override //read the session cookie here
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			loadingUrl = url;
            if (loadingUrl.equals(loggedInUrl) || onBoardingCompletedVanityUrl(loadingUrl)) {
                mOnBoardingCompleted.set(true);
            }
			CookieManager cookieManager = CookieManager.getInstance();
			// Cookies are read for the URL now starting, so they include what earlier responses
			// set.
			String cookieString = cookieManager.getCookie(loadingUrl);
			if(!TextUtils.isEmpty(cookieString)){
				// Splits on "; " and keeps the last entry starting with the cookie_session_id
				// string, so with two matches the later one wins.
				String cookieArray[] = cookieString.split("; ", 0);
				String session_id = "";
				for (String string : cookieArray) {
					if (string.startsWith(getString(R.string.cookie_session_id))) {
						session_id = getValue(string);
					}
				}
				// All three conditions are needed; clearing the flag first means later page starts
				// do nothing until a completion URL is seen again.
				if (!TextUtils.isEmpty(StateManager.getCurrentProgramId(getApplicationContext())) && mOnBoardingCompleted.get() && !TextUtils.isEmpty(session_id)) {
                    mOnBoardingCompleted.set(false);
					StateManager.setSessionId(getApplicationContext(), session_id);
					startActivity(AuthorizationActivity.makeIntent(WelcomeActivity.this));
					// Stops the WebView from going on with the page once AuthorizationActivity has
					// been started.
					view.stopLoading();
				}
			}
		}
	}
}
