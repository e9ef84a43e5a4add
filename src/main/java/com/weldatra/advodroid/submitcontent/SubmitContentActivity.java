/*
 * Routes an incoming share into the content-submission screen, or away from it. When no session id
 * is stored, shared text goes to ProgramActivity and this activity finishes. When submission is
 * allowed and the session is active, a SubmitContentFragment is shown with a link-preview bundle
 * built from text shares, and a circular reveal plays if the caller supplied a
 * RevealAnimationSetting. Otherwise a toast is shown and the activity finishes. Later shares reach
 * the live fragment as SubmitContentAddLinkEvent on the default EventBus, and the reveal setting
 * is saved so close() can run the reverse animation after recreation.
 */
package com.weldatra.advodroid.submitcontent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.BaseFragmentActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.ProgramActivity;
import com.weldatra.advodroid.events.DiscardSubmissionEvent;
import com.weldatra.advodroid.events.SubmitContentAddLinkEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.model.RevealAnimationSetting;
import com.weldatra.advodroid.userprofile.SessionManager;
import com.weldatra.advodroid.util.Util;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 *  Receives the android share intent and decides which
 *  submission function to use.
 */
public class SubmitContentActivity extends BaseFragmentActivity implements
        BaseFragment.FragmentBackHandlerInterface {

    /**
     * Set only in the allowed branch of onCreate; onNewIntent uses its null check to decide
     * whether a live fragment can take a new link.
     */
    private SubmitContentFragment mSubmitContentFragment;
    /**
     * Restored from saved state or taken from the intent extra; while null, animateExitAction
     * skips the reverse reveal and finishes right away.
     */
    private RevealAnimationSetting animationSetting;

    public static Intent createIntent(Context context) {
        return new Intent(context, SubmitContentActivity.class);
    }

    /**
     * Left empty, so the selected fragment is not recorded.
     */
    @Override
    public void setSelectedFragment(BaseFragment backHandledFragment) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
        // A non-text share yields null here, so nothing is posted. onNewIntent does not call
        // setIntent, so getIntent() still returns the original intent.
        Bundle linkPreviewBundle = getLinkPreviewBundle(intent);
        if (mSubmitContentFragment != null && linkPreviewBundle != null) {
            EventBus.getDefault().post(new SubmitContentAddLinkEvent(linkPreviewBundle.getString(SubmitContentFragment.LINK_PREVIEW_URL)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.add_photo);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(4.0F);

        // Get intent and MIME type
        Intent intent = getIntent();
        String type = intent.getType();

        // Restores the reveal setting after recreation. In the allowed branch an intent extra with
        // the same key overwrites it.
        if (savedInstanceState != null && savedInstanceState.containsKey("ARG_REVEAL_SETTINGS"))
            animationSetting = savedInstanceState.getParcelable("ARG_REVEAL_SETTINGS");

        if (StringUtils.isBlank(StateManager.getSessionId(this))) {
            Intent programActivityIntent = new Intent(this, ProgramActivity.class);

            if (type != null) {
                if (type.startsWith("text/")) {
                    // Handle text being sent
                    String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                    programActivityIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
                }
            }

            startActivity(programActivityIntent);
            // Finishing keeps this activity from staying in the back stack behind ProgramActivity.
            finish();
        } else if (StateManager.getAllowSubmitContent(this) && SessionManager.isSessionActive(this)) {

            // Reached only when submission is allowed and SessionManager reports an active
            // session.
            mSubmitContentFragment = new SubmitContentFragment();

            Bundle linkPreviewBundle = getLinkPreviewBundle(intent);

            // The entry reveal plays only when the caller passed a setting.
            if (intent.hasExtra("ARG_REVEAL_SETTINGS")) {
                animationSetting = intent.getParcelableExtra("ARG_REVEAL_SETTINGS");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The first child of the content frame is hidden until its first layout, so
                    // the reveal grows it from nothing rather than over an already visible screen.
                    ViewGroup theParsentChildLayout = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    theParsentChildLayout.setVisibility(View.INVISIBLE);

                    ViewTreeObserver viewTreeObserver = theParsentChildLayout.getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int centerX = animationSetting.getCenterX();
                                int centerY = animationSetting.getCenterY();
                                // Example: a setting of width 1080 and height 1920 gives a final
                                // radius of 1920.
                                float finalRadius = Math.max(animationSetting.getWidth(), animationSetting.getHeight());
                                Animator circularReveal = ViewAnimationUtils.createCircularReveal(theParsentChildLayout, centerX, centerY, 0, finalRadius);
                                circularReveal.setDuration(300);
                                theParsentChildLayout.setVisibility(View.VISIBLE);
                                circularReveal.start();

                                // onGlobalLayout fires on every layout pass, so the listener is
                                // removed to keep the reveal from restarting.
                                theParsentChildLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                            }
                        });
                    }

                }

            }


            // A non-text share leaves the fragment without arguments.
            if (linkPreviewBundle != null) {
                mSubmitContentFragment.setArguments(linkPreviewBundle);
            }

            // commitAllowingStateLoss lets the transaction go through even if state has already
            // been saved, where commit would throw.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.body, mSubmitContentFragment)
                    .commitAllowingStateLoss();
        } else {
            // Uses the application context, so the toast is not tied to this finishing activity.
            Toast.makeText(getApplication(), R.string.feature_unavailable, Toast.LENGTH_LONG).show();
            // Starts the launcher only when the reported running-activity count is under two, i.e.
            // 0 or 1.
            if (Util.getRunningActivityCount() < 2) {
                Intent startIntent = LauncherActivity.createIntent(this);
                startActivity(startIntent);
            }
            finish();
        }
    }

    /**
     * Returns null unless the MIME type starts with "text/". Otherwise EXTRA_TEXT is cut to begin
     * at its first "http", so "Look at this" followed by a URL yields the URL alone. Any "http"
     * counts, even one inside a word, and a missing text is stored as a null string.
     */
    private Bundle getLinkPreviewBundle(Intent intent) {
        Bundle linkPreviewBundle = null;
        String type = intent.getType();
        if (type != null && type.startsWith("text/")) {
            linkPreviewBundle = new Bundle();

            String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            //there's an edge case where if an app sends a text with caption AND URL, we only care about the URL
            if (sharedText != null && sharedText.contains("http")) {
                sharedText = sharedText.substring(sharedText.indexOf("http"));
            }

            linkPreviewBundle.putString(SubmitContentFragment.LINK_PREVIEW_URL, sharedText);
        }
        return linkPreviewBundle;
    }

    @Override
    protected int getLayoutToInflate() {
        return R.layout.submit_content_fragment_container;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes no menu item here.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly; it only posts a DiscardSubmissionEvent.
        EventBus.getDefault().post(new DiscardSubmissionEvent());
    }

    @Override
    public void close() {
        // Closing always goes through the exit animation path.
        animateExitAction();
    }

    /**
     * Empty, so calls to animateExit() on this activity do nothing. animateExitAction's
     * super.animateExit() still runs the base class version.
     */
    @Override
    protected void animateExit() {

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore in onCreate, so the exit reveal still works after recreation.
        outState.putParcelable("ARG_REVEAL_SETTINGS", animationSetting);
        super.onSaveInstanceState(outState);
    }

    private void animateExitAction() {
        // The reverse reveal needs Lollipop or later and a stored setting; otherwise the base exit
        // animation runs and the activity finishes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (animationSetting != null) {
                final View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

                int cX = animationSetting.getCenterX();
                int cY = animationSetting.getCenterY();

                // The radius starts at the view's width and shrinks to 0 around the stored centre;
                // for example, 1080 px to 0 over 200 ms.
                int initialRadius = contentView.getWidth();

                Animator circularReveal = ViewAnimationUtils.createCircularReveal(contentView, cX, cY, initialRadius, 0);
                circularReveal.setDuration(200);
                circularReveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Hiding the view keeps it from reappearing unclipped after the animation
                        // ends and before the activity goes away.
                        contentView.setVisibility(View.INVISIBLE);
                        finish();
                    }

                });
                circularReveal.start();
                // Returning here keeps the fallback below from finishing a second time while the
                // animation is still running.
                return;
            }
        }
        super.animateExit();
        finish();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // On Lollipop and later this turns off the default window transition, so the circular
        // reveal is the only visible one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            overridePendingTransition(0, 0);
    }
}
