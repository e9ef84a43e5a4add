/*
 * Shows an HTML string from the intent, wrapped by HtmlWrapper, in a WebView under the inherited
 * toolbar. A back arrow returns to the previous screen with a slide-out animation. The intent's
 * "menu" flag hides the options menu and makes the window full screen. The WebView's pause, resume
 * and destroy follow the activity lifecycle, and a progress bar tracks loading, while an empty
 * HTML extra finishes the screen.
 */
package com.weldatra.advodroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.util.HtmlWrapper;
import com.weldatra.advodroid.util.Util;

public class WebViewActivity extends SuperActivity {

	protected WebView webView;
	protected ProgressBar mProgressBar;

	private boolean mHideOptionsMenu = false;

	/**
	 * Without the "menu" extra, onCreate reads false and the options menu is shown.
	 */
	public static Intent makeIntent(Context context, String title, String html) {
		Intent i = new Intent(context, WebViewActivity.class);
		i.putExtra("html", html);
		i.putExtra("title", title);
		return i;
	}

    public static Intent makeIntent(Context context, String title, String html, boolean hideMenu) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra("html", html);
        i.putExtra("title", title);
        // Passing true hides the options menu and makes the window full screen.
        i.putExtra("menu", hideMenu);
        return i;
    }

	@Override
	public int getContentView() {
		return R.layout.activity_webview;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which super.onCreate calls, so
		// this runs first.
		mHideOptionsMenu = getIntent().getBooleanExtra("menu", false);
		if(mHideOptionsMenu) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);

		webView = (WebView) findViewById(R.id.webview);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

		setupWebViewProperties();
		// Depends on the layout having a toolbar, since SuperActivity leaves toolbar null
		// otherwise.
		toolbar.setNavigationIcon(getNavigationIcon());
		getSupportActionBar().setHomeButtonEnabled(true);
		// Loads only when a connection is reported; otherwise the WebView stays empty.
		if (Util.isConnectedToNetwork(this, true, true)) {
			loadWebView();
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the WebView, and clearing the field makes onResume's null check skip it.
		webView.destroy();
		webView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		webView.onPause();
		// pauseTimers applies to all WebViews in the process; onResume calls resumeTimers to undo
		// it.
		webView.pauseTimers();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(null != webView) {
			webView.resumeTimers();
			webView.onResume();
		}
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// When hidden, super is skipped, so no items are added, and returning true still lets the
		// empty menu exist.
		if(!mHideOptionsMenu)
			super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handledMenu = true;
		int itemId = item.getItemId();
		switch (itemId) {
		// close already calls animateExit, and it is called again here after close returns.
		case android.R.id.home:
			close();
		    animateExit();
			break;
		default:
			handledMenu = super.onOptionsItemSelected(item);
		}
		return handledMenu;
	}

	protected String getHtml() {
		return getIntent().getStringExtra("html");
	}

	@Override
	protected String getActivityTitle() {
		return getIntent().getStringExtra("title");
	}

	protected WebViewClient getWebViewClient() {
		return new WebViewClient();
	}

	protected WebChromeClient getWebChromeClient() {
		return new SCWebChromeClient();
	}

	public class SCWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			// At 100 the bar is hidden and reset to 0, so a later load starts from zero; nothing
			// here makes it visible again.
			if (progress == 100) {
				progress = 0;
				mProgressBar.setVisibility(View.INVISIBLE);
			}
			mProgressBar.setProgress(progress);
		}
	}

	protected void loadWebView() {
		String html = getHtml();
		if (!TextUtils.isEmpty(html)) {
			String pageContent = HtmlWrapper.wrap(this, getActivityTitle(), html);
			// Starts the page at 100 percent zoom.
			webView.setInitialScale(100);
			// The charset is given as the encoding; the page content comes from wrapping the
			// title and HTML.
			webView.loadDataWithBaseURL(null, pageContent, "text/html", "UTF-8", null);
		} else {
			// A null or empty HTML extra closes the screen at once.
			finish();
		}
	}

	private void setupWebViewProperties() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// TEXT_AUTOSIZING is only available from KitKat on.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		}
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		// Pinch zoom stays on while the on-screen zoom buttons are hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.setWebViewClient(getWebViewClient());
		webView.setWebChromeClient(getWebChromeClient());
	}

	protected void animateExit() {
		// Passing 0 gives the incoming screen no enter animation.
		overridePendingTransition(0, R.anim.slide_out_to_right);
	}

	protected int getNavigationIcon() {
		return R.drawable.ic_arrow_back;
	}

	protected void close() {
		// Calls the base back handling directly, bypassing any onBackPressed override in
		// subclasses.
		super.onBackPressed();
		animateExit();
	}
}
