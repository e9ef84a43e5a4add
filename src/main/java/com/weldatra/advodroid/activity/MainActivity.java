/*
 * Hosts the tabbed main screen, a ViewPager whose pages are a feed, an optional explore page and
 * an optional highlights page, chosen from the stored channel list and the program membership
 * status. Two cursor loaders parse stored feed JSON into cached lists: id 0 loads the home channel
 * and id 1 loads the highlights rows under channel id "0". Fragments read these lists through
 * getFeeds, hasFeeds and isLoaderFinished, and only a visible fragment is told directly when a
 * load ends. EventBus events raise status snackbars, and a preference listener registered in
 * onResume and dropped in onPause keeps the highlights badge and tab titles current.
 */
package com.weldatra.advodroid.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.LoaderManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.segment.analytics.Analytics;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activityfeed.fragments.HighlightFragment;
import com.weldatra.advodroid.adapter.TabViewPagerAdapter;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.events.LoginSuccessfulEvent;
import com.weldatra.advodroid.events.NoNetworkEvent;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.advodroid.job.useractions.SubmitContentJob;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.model.ProgramMembership;
import com.weldatra.advodroid.model.RevealAnimationSetting;
import com.weldatra.advodroid.provider.ContentChannelDAO;
import com.weldatra.advodroid.provider.FeedWithNewContentIndicatorDAO;
import com.weldatra.advodroid.service.RegistrationIntentService;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.userprofile.SessionManager;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.UIUtil;
import com.weldatra.advodroid.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FeedSuperActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = LogUtils.getTag(MainActivity.class);
    /**
     * Intent extra key written by makeIntent and read in onCreate when there is no saved state.
     */
    private static final String EKEY_TAB_TAG = "tab_tag";

    @Bind(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    @Bind(R.id.body)
    CoordinatorLayout mBody;

    @Bind(R.id.fab_create_content)
    FloatingActionButton mFloatingActionButton;

    private ViewPager mViewPager;

    private TabViewPagerAdapter mViewPagerAdapter;

    /**
     * Set only in onCreate, from saved state first and otherwise from the intent extra, and
     * written back unchanged in onSaveInstanceState.
     */
    private String mLastVisitedTab = null;

    /**
     * Inflated without a parent and used as the custom view of the last tab only when a session is
     * active; badge is looked up in it either way, so badge is never null after onCreate.
     */
    private View highlightTab;

    private TextView badge;

    /**
     * Recreated on every onResume and unregistered in onPause, so only one instance is registered
     * at a time.
     */
    SharedPreferences.OnSharedPreferenceChangeListener mSharedPreferenceListener;

    private String homeChannelId;

    /**
     * Highlights cache filled by loader 1; stays null until that loader returns at least one feed.
     */
    private List<FeedResponse.Feed> featuredFeeds = null;

    /**
     * Set true once the matching loader has delivered, even if the result was empty, so fragments
     * can tell "not loaded yet" from "loaded but empty".
     */
    private boolean feedLoaderFinished = false;
    private boolean featuredLoaderFinished = false;

    /**
     * Page index captured on tab selection; onTabReselected compares it with the current page to
     * decide whether to scroll back to the top.
     */
    private int previousTab;

    @OnClick(R.id.fab_create_content)
    void onNewPost() {
        handleNewPostClick();
    }

    /**
     * Shows a long offline snackbar with the failure colour and centred text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoNetworkEvent noNetworkEvent) {
        final Snackbar snackbar = Snackbar.make(findViewById(R.id.body), R.string.network_offline, Snackbar.LENGTH_LONG)
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        // The FAB's translation is reset only when the user swipes the bar away;
                        // other dismissals leave it as is.
                        if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE) {
                            mFloatingActionButton.animate().translationY(0);
                            mFloatingActionButton.setTranslationY(0);
                        }
                    }
                });

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.post_submission_failure));

        TextView tv = (TextView) sbView.findViewById(R.id.snackbar_text);
        snackbar.setActionTextColor(getApplicationContext().getResources().getColor(R.color.feed_bg_color));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);

        snackbar.show();
    }

    /**
     * Sticky delivery lets a login that finished before this activity registered still show its
     * message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessfulEvent loginSuccessfulEvent) {
        // Removing the sticky event makes the message appear once, not again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(loginSuccessfulEvent);
        final Snackbar snackbar = Snackbar.make(findViewById(R.id.body), R.string.login_successful, Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.green));

        TextView tv = (TextView) sbView.findViewById(R.id.snackbar_text);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);

        sbView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            // The FAB is moved back whenever the snackbar leaves the window, whatever the
            // dismissal reason.
            @Override
            public void onViewDetachedFromWindow(View view) {
                mFloatingActionButton.animate().translationY(0);
                mFloatingActionButton.setTranslationY(0);
            }
        });
        snackbar.show();
    }

    /**
     * One snackbar is built with the success text and then restyled per status; a status matching
     * none of the three branches shows the success text with the default styling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SubmitContentEvent submitContentEvent) {
        final Snackbar snackbar = Snackbar.make(findViewById(R.id.body),
                R.string.post_submission_success, Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        TextView tv;
        if (submitContentEvent.getStatus() == SubmitContentEvent.Status.SUCCESS) {
            sbView.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.green));

            tv = (TextView) sbView.findViewById(R.id.snackbar_text);
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (submitContentEvent.getStatus() == SubmitContentEvent.Status.FAILURE) {
            snackbar.setText(R.string.post_submission_failure);
            // A failure stays on screen until dismissed so the retry action can still be tapped.
            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);

            sbView.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.post_submission_failure));
            snackbar.setActionTextColor(getApplicationContext().getResources().getColor(R.color.feed_bg_color));
            snackbar.setAction(R.string.retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackSubmitPostRetryTapMetric();
                    // The retry queues a new SubmitContentJob with the event's content fields, but
                    // the program id and session id are read from StateManager at tap time, not
                    // taken from the event.
                    mApiJobManager.addJobInBackground(new SubmitContentJob(submitContentEvent.getChannelIds(),
                            submitContentEvent.getTitle(), submitContentEvent.getDescription(),
                            submitContentEvent.getLinkUri(), submitContentEvent.getLinkThumbNailUrl(), submitContentEvent.getPhotoUri(),
                            StateManager.getCurrentProgramId(WeldaTraApplication.getInstance()),
                            StateManager.getSessionId(WeldaTraApplication.getInstance())));
                }
            });

        } else if (submitContentEvent.getStatus() == SubmitContentEvent.Status.IMAGE_DELETED_ONDEVICE) {
            snackbar.setText(R.string.post_submission_deleted_image);
            sbView.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.post_submission_failure));

            tv = (TextView) sbView.findViewById(R.id.snackbar_text);
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            // Slightly narrows the text, since this message is longer than the others.
            tv.setTextScaleX(0.9f);
        }

        sbView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                mFloatingActionButton.animate().translationY(0);
                mFloatingActionButton.setTranslationY(0);
            }
        });
        snackbar.show();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding needs the layout views, so it comes after super.onCreate.
        ButterKnife.bind(this);

        // Must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.actionbar_tab_text)));
        if (savedInstanceState != null) {
            // Saved state wins over the launch intent, so a recreated activity returns to its last
            // tab rather than the one it was launched with.
            mLastVisitedTab = savedInstanceState.getString("last_tab");
        } else {
            mLastVisitedTab = getIntent().getStringExtra(EKEY_TAB_TAG);
        }

        // A non-blank highlight id later forces the highlights tab, overriding the last-visited
        // tab.
        final String highlightId = getIntent().getStringExtra("highlight_id");

        //Get Home Channel Id
        homeChannelId = StateManager.getHomeChannelId(this);

        //
        // Find views, instantiate member variables and use them from here on
        //
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        highlightTab = getLayoutInflater().inflate(R.layout.tab_layout, null);
        badge = (TextView) highlightTab.findViewById(R.id.badge);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        // With a limit of 2, every page of a three-tab pager stays alive.
        mViewPager.setOffscreenPageLimit(2);

        List<ContentChannel> channels = ContentChannelDAO.getAllChannels(this);
        // Tab count depends on membership status and channel count; see getTabTitles.
        List<String> titles = getTabTitles(channels);

        mViewPagerAdapter = new TabViewPagerAdapter(getFragmentManager(), titles, mViewPager);

        mViewPager.setAdapter(mViewPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires only when the last page is selected and unviewed highlights exist; the
                // last page is taken to be highlights.
                if ((position == mViewPagerAdapter.getCount() - 1) && (StateManager.getUnviewedHighlightCount(getApplication()) > 0)) {
                    final String currentProgramMembershipId = StateManager.getCurrentProgramMembershipId(getApplication());

                    if (!(TextUtils.isEmpty(currentProgramMembershipId))) {
                        // An empty ProgramMembership is wrapped in the request and sent as JSON
                        // through the admin service.
                        final ProgramMembership programMembership = new ProgramMembership();
                        final String sID = StateManager.getSessionId(getApplication());
                        final ProgramMembershipRequestResponse request = new ProgramMembershipRequestResponse();
                        request.getProgramMemberships().add(programMembership);

                        mAdminService.putProgramMembership(
                                sID,
                                currentProgramMembershipId,
                                JsonUtil.objToString(request),
                                new Response.Listener<ProgramMembershipRequestResponse>() {

                                    @Override
                                    public void onResponse(final ProgramMembershipRequestResponse responseObject) {
                                        // The server's counter and status are stored only while
                                        // the activity is not finishing, and a null response is
                                        // ignored.
                                        if (!isFinishing() && responseObject != null) {
                                            StateManager.setUnviewedHighlightCount(getApplication(), responseObject.getUnviewedHightlightCounter());
                                            StateManager.setProgramMembershipStatus(getApplication(), responseObject.getProgramMembershipStatus());
                                        }
                                    }
                                },
                                new ApiErrorListener() {

                                    @Override
                                    protected void handleServerError(ApiErrorResponse errorResponse) {
                                        // Only delegates to the default error handling; nothing in
                                        // local state changes on failure.
                                        super.handleServerError(errorResponse);
                                    }
                                }
                        );
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setupWithViewPager(mViewPager);
        if(SessionManager.isSessionActive(this)) {
            // The badge tab replaces the last tab's default view only for an active session;
            // without one, the badge is never shown.
            tabLayout.getTabAt(tabLayout.getTabCount() - 1).setCustomView(highlightTab);
        }

        // Sets the badge from the stored count before any preference change arrives.
        UpdateHighlightsCounterUI();

        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);

                // super.onTabSelected has already moved the pager, so this stores the newly
                // selected page.
                previousTab = mViewPager.getCurrentItem();
                logBehaviorAnalyticsLoadEvent();
                mAppBarLayout.setExpanded(true, true);
                fabVisibilityStatus();
                keyBoardVisibilityStatus();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Scrolls to the top only when the reselected tab was already the current page.
                if (previousTab == mViewPager.getCurrentItem()) {
                    switch (getCurrentTabNameForBehaviorAnalytics()) {
                        case "HOME":
                            mViewPagerAdapter.getFeedFragment().scrollToFeedTop();
                            break;
                        case "EXPLORE":
                            mViewPagerAdapter.getExploreFragment().moveToFirst();
                            break;
                        case "HIGHLIGHTS":
                            mViewPagerAdapter.getHighlightsFragment().scrollToFeedTop();
                            break;
                    }
                    logBehaviorAnalyticsLoadEvent();
                }

                previousTab = mViewPager.getCurrentItem();
                mAppBarLayout.setExpanded(true, true);
            }
        });

        // Priority: a highlight id, then the last-visited tab; with neither, the pager stays on
        // its default page.
        if (!StringUtils.isBlank(highlightId)) { // highlight id takes priority
            selectHighlightsTab();
        } else if (mLastVisitedTab != null) {
            // Explore is chosen only when more than one channel exists, which is when getTabTitles
            // adds that tab; otherwise this falls through to the feed tab.
            if (getString(R.string.explore).equals(mLastVisitedTab) && channels.size() > 1) {
                selectExploreTab();
            } else if (getString(R.string.highlights).equals(mLastVisitedTab)) {
                selectHighlightsTab();
            } else {
                selectFeedTab();
            }
        }

        programId = StateManager.getCurrentProgramId(this);

        // Must follow homeChannelId being set, because loader 0 uses it as its selection argument.
        attachLoader();

        // Initial fetch of the feeds shown in the tabs
        Util.fetchFeedFromServer(this, null, null, homeChannelId, false, false, true);

        Util.fetchFeedFromServer(this, null, null, null, true, false, false);

        Util.fetchFeedFromServer(this, null, null, null, false, false, false);

    }

    /**
     * The FAB is shown only on the page named "HOME", when submission is allowed and a session is
     * active, and hidden on every other page. show and hide animate, and setVisibility makes the
     * final state explicit.
     */
    private void fabVisibilityStatus() {
        if (getCurrentTabNameForBehaviorAnalytics() == "HOME" && StateManager.getAllowSubmitContent(WeldaTraApplication.getInstance())) {
            if (!mFloatingActionButton.isShown() && SessionManager.isSessionActive(getApplication())) {
                mFloatingActionButton.show();
                mFloatingActionButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (mFloatingActionButton.isShown()) {
                mFloatingActionButton.hide();
                mFloatingActionButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void keyBoardVisibilityStatus() {
        UIUtil.hideKeyboard(this);
    }

    /**
     * Builds the tab titles from membership status and channels. For example, status "active" with
     * 3 channels gives my_feed, explore and highlights, whereas any other status with 1 channel
     * gives just feed_default.
     */
    private List<String> getTabTitles(List<ContentChannel> channels) {
        String programMembershipStatus = StateManager.getProgramMembershipStatus(getApplication());
        List<String> titles = new ArrayList<>();

        // Also called from the preference listener, so the FAB state is refreshed whenever the
        // titles are rebuilt.
        fabVisibilityStatus();

        // StringUtils.equals is null-safe, so a missing status counts as not active.
        if(!StringUtils.equals(programMembershipStatus, "active")) {
            titles.add(getString(R.string.feed_default));
        }
        else {
            titles.add(getString(R.string.my_feed));
        }
        if (channels != null && channels.size() > 1) {
            titles.add(getString(R.string.explore));
        }

        if (StringUtils.equals(programMembershipStatus, "active")) {
            titles.add(getString(R.string.highlights));
        }

        return titles;
    }

    @Override
    public void attachLoader() {
        // Ids 0 and 1 must match the cases in onCreateLoader and onLoadFinished.
        getLoaderManager().initLoader(0, null, this);
        getLoaderManager().initLoader(1, null, this);
    }

    @Override
    protected void detachLoader() {
        getLoaderManager().destroyLoader(0);
        getLoaderManager().destroyLoader(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerUnviewedHighlightsCounterListener();
        registerTokenForPushNotification();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no preference callbacks reach a paused
        // activity.
        StateManager.unRegisterSharedPreferenceListener(getApplication(), mSharedPreferenceListener);
    }

    @Override
    protected String getActivityTitle() {
        return StateManager.getProgramName(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before super so the key is in the bundle that super saves; onCreate reads it back
        // under the same key.
        outState.putString("last_tab", mLastVisitedTab);

        super.onSaveInstanceState(outState);
    }

    /**
     * Delegates to the private overload, which adds FLAG_ACTIVITY_CLEAR_TOP with the feed tab.
     */
    public static Intent makeIntent(Context context) {
        return makeIntent(context, context.getString(R.string.feed));
    }

    /**
     * Always targets the feed tab and adds only the caller's flags, not CLEAR_TOP.
     */
    public static Intent makeIntent(Context context, int flag) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EKEY_TAB_TAG, context.getString(R.string.feed));
        intent.addFlags(flag);

        return intent;
    }

    private static Intent makeIntent(Context context, String tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EKEY_TAB_TAG, tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    private void selectHighlightsTab() {
        // The last page counts as highlights, so this depends on highlights being the final title.
        mViewPager.setCurrentItem(mViewPagerAdapter.getCount() - 1);
    }

    public void selectExploreTab() {
        // Fixed index 1, which is the explore page only when getTabTitles added it.
        mViewPager.setCurrentItem(1);
    }

    public void selectFeedTab() {
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        // Clears the in-progress flag so a fetch cut off by destruction does not leave it set.
        StateManager.setFeedFetchInProgress(this, false);
        Analytics.with(this).flush();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Creates the cursor loader for the given ID: 0 loads the home channel feed,
     * 1 loads the highlights feed.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;

        switch (id) {
            case 0:
                // Feed items of the home channel
                cursorLoader = new CursorLoader(this, FeedWithNewContentIndicatorDAO.FeedWithNewContentIndicatorDB.CONTENT_URI, null, null,
                        new String[] {homeChannelId}, null);
                break;
            case 1:
                // Highlights feed items
                cursorLoader = new CursorLoader(this, FeedWithNewContentIndicatorDAO.FeedWithNewContentIndicatorDB.CONTENT_URI, null, null,
                        new String[] {"0"}, null);
        }
        return cursorLoader;
    }

    /**
     * Called when a loader has finished loading; caches the parsed feeds and
     * notifies the visible fragments.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The page size caps how many parsed feeds either cache can hold.
        int limit = getResources().getInteger(R.integer.feed_per_page_size);
        switch (loader.getId()) {
            case 0:
                List<FeedResponse.Feed> result = parseFeedCursor(data, limit, false);

                // An empty result leaves any earlier feeds in place rather than clearing them.
                if (result != null && result.size() > 0) {
                    if (feeds == null) {
                        feeds = new ArrayList<FeedResponse.Feed>();
                    } else {
                        feeds.clear();
                    }

                    feeds.addAll(result);
                }
                feedLoaderFinished = true;

                // Update #1. If fragment is not visible, it will update it when it becomes visible
                if (mViewPagerAdapter.getFeedFragment() != null) {
                    if (mViewPagerAdapter.getFeedFragment().isVisible()) {
                        mViewPagerAdapter.getFeedFragment().onLoadFinished();
                        mViewPagerAdapter.getFeedFragment().setTopFeedId();
                        // The empty-feed event is tracked only after the feed has been fetched
                        // from the server at least once, so a cold start with no local data is not
                        // counted.
                        if (StateManager.getFetchedFeedServerOnce(this.getApplication(), "") && (feeds == null || feeds.size() == 0)) {
                            BehaviorAnalytics.builder(this).build().track("ADV:HomeFeedEmpty:load");
                        }
                    }
                }

                // Update #3. If fragment is not visible, it will update it when it becomes visible
                if (mViewPagerAdapter.getExploreFragment() != null) {
                    if (mViewPagerAdapter.getExploreFragment().isVisible()) {
                        mViewPagerAdapter.getExploreFragment().onLoadFinished();
                    }
                }
                break;
            case 1:
                // Passing true keeps rows whose displayFeedItem is false, so highlights can show
                // items from hidden channels.
                result = parseFeedCursor(data, limit, true);

                if (result != null && result.size() > 0) {
                    if (featuredFeeds == null) {
                        featuredFeeds = new ArrayList<FeedResponse.Feed>();
                    } else {
                        featuredFeeds.clear();
                    }
                    featuredFeeds.addAll(result);
                }
                featuredLoaderFinished = true;

                // Update #2. If fragment is not visible, it will update it when it becomes visible
                if (mViewPagerAdapter.getHighlightsFragment() != null) {
                    if (mViewPagerAdapter.getHighlightsFragment().isVisible()) {
                        mViewPagerAdapter.getHighlightsFragment().onLoadFinished();
                        mViewPagerAdapter.getHighlightsFragment().setTopFeedId();
                    }
                }
                break;
        }

        // The refresh indicator is stopped and the reference dropped, so only the first load after
        // a pull-to-refresh clears it.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer = null;
        }
    }

    /**
     * Walks the cursor in order, parsing each json_blob into a Feed and keeping valid ones. It
     * stops at the cursor's end or once the result reaches limit; with limit 20 and 50 rows,
     * parsing stops as soon as the 20th feed is kept.
     */
    private List<FeedResponse.Feed> parseFeedCursor(Cursor data, int limit,
                                                    boolean allowHiddenChannelFeed) {
        List<FeedResponse.Feed> result = new ArrayList<>();
        if (data != null) {
            if (data.moveToFirst()) {
                do {
                    String json = data.getString(data.getColumnIndex("json_blob"));
                    FeedResponse.Feed feed = JsonUtil.parseJSON(json, FeedResponse.Feed.class);

                    if (feed.isValidFeedObject()) {
                        int columnIndex = data.getColumnIndex("last_viewed_feed_item_id");
                        // The stored integer id is turned into a string on the feed.
                        int lastViewedFeedItemId = data.getInt(columnIndex);

                        feed.setLastViewedFeedItemId(String.valueOf(lastViewedFeedItemId));

                        // Invalid feeds are skipped entirely; valid ones are also filtered on
                        // displayFeedItem unless hidden channels are allowed.
                        if (allowHiddenChannelFeed || feed.displayFeedItem()) {
                            result.add(feed);
                        }
                    }
                    if (!data.moveToNext() || result.size() >= limit) {
                        break;
                    }
                } while (true);
            }
        }
        return result;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public List<FeedResponse.Feed> getFeeds(Fragment fragment) {
        // HighlightFragment reads the highlights cache and every other fragment reads the home
        // feed cache; each gets a fresh list so it cannot change the cache.
        if (fragment instanceof HighlightFragment) {
            if (featuredFeeds != null) {
                return new ArrayList<>(featuredFeeds);
            }
        } else {
            if (feeds != null) {
                return new ArrayList<>(feeds);
            }
        }
        // When the matching cache is still null, an empty list is returned instead of null.
        return new ArrayList<>();
    }

    @Override
    public boolean hasFeeds(Fragment fragment) {
        if (fragment instanceof HighlightFragment) {
            return featuredFeeds != null && featuredFeeds.size() > 0;
        } else {
            return feeds != null && feeds.size() > 0;
        }
    }

    @Override
    public boolean isLoaderFinished(Fragment fragment) {
        // Fragments use this with hasFeeds to tell "not loaded yet" from "loaded but empty".
        return fragment instanceof HighlightFragment ? featuredLoaderFinished : feedLoaderFinished;
    }

    private void logBehaviorAnalyticsLoadEvent() {
        BehaviorAnalytics b = BehaviorAnalytics.builder(this).build();
        // The event name follows the page index mapping in getCurrentTabNameForBehaviorAnalytics.
        switch (getCurrentTabNameForBehaviorAnalytics()) {
            case "HOME":
                b.track("ADV:HomeTab:load");
                break;
            case "HIGHLIGHTS":
                b.track("ADV:HighlightsTab:load");
                break;
            case "EXPLORE":
                b.track("ADV:ExploreTab:load");
                break;
        }
    }

    public String getCurrentTabNameForBehaviorAnalytics() {
        int currentTab = mViewPager.getCurrentItem();
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Maps by position only: 0 is "HOME", 1 is "EXPLORE", and any other index is "HIGHLIGHTS".
        String tabName = currentTab == 0 ? "HOME" :
                (currentTab == 1 ? "EXPLORE" : "HIGHLIGHTS");

        return tabName;
    }

    private void registerUnviewedHighlightsCounterListener() {
        mSharedPreferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Any preference change redraws the badge and rebuilds the titles.
                UpdateHighlightsCounterUI();

                List<ContentChannel> channels = ContentChannelDAO.getAllChannels(getApplication());
                List<String> titles = getTabTitles(channels);
                // The adapter is updated only when the number of tabs differs, for example when
                // membership becomes active and highlights is added; a change that keeps the count
                // leaves the titles alone.
                if ((titles != null) && (mViewPagerAdapter.getPageTitles() != null) && (titles.size() != mViewPagerAdapter.getPageTitles().size())) {
                    mViewPagerAdapter.setPageTitles(titles);
                }
            }
        };

        StateManager.registerSharedPreferenceListener(getApplication(), mSharedPreferenceListener);
    }

    /**
     * Counts above 99 show a fixed maximum string, so 150 displays that string and 42 displays
     * "42"; zero or negative hides the badge.
     */
    private void UpdateHighlightsCounterUI() {
        int unviewedHighlightsCounter = StateManager.getUnviewedHighlightCount(getApplication());
        if (unviewedHighlightsCounter > 0) {
            badge.setVisibility(View.VISIBLE);
            if (unviewedHighlightsCounter > 99) {
                badge.setText(R.string.max_highlights_count_as_string);
            } else {
                badge.setText(Integer.toString(unviewedHighlightsCounter));
            }
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @Override
    public String getChannelId() {
        return  getCurrentChannelId();
    }

    /**
     * Returns the home channel id unless the current page is the last tab and the highlights
     * fragment exists; with 3 tabs and page 2 current, it returns "0".
     */
    private String getCurrentChannelId() {
        String channelId = homeChannelId;
        if (mViewPagerAdapter != null) {
            int currentTab = mViewPager.getCurrentItem();
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            int HIGHLIGHTS_TAB_INDEX = tabLayout.getTabCount() - 1;

            if ((currentTab == HIGHLIGHTS_TAB_INDEX) && (mViewPagerAdapter.getHighlightsFragment() != null)) {
                channelId = "0";
            }
        }

        return channelId;
    }

    private void handleNewPostClick() {
        trackSubmitPostTapMetric();
        Intent submitContentIntent = SubmitContentActivity.createIntent(this);
        ViewGroup contentView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        Bundle bundle = new Bundle();
        // The reveal starts at the FAB's centre. For example, an x of 900 and a width of 168 gives
        // 900 + 84 = 984, cast to int after the float add. It also passes the size of the root
        // content view.
        bundle.putParcelable("ARG_REVEAL_SETTINGS",
                (new RevealAnimationSetting((int) (mFloatingActionButton.getX() + (mFloatingActionButton.getWidth() / 2)),
                        (int) (mFloatingActionButton.getY() + (mFloatingActionButton.getHeight() / 2)),
                        contentView.getWidth(), contentView.getHeight())));
        submitContentIntent.putExtras(bundle);
        startActivity(submitContentIntent);
        // On Lollipop and later, the new screen handles its own reveal, so the exit animation is
        // suppressed; older versions cross-fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(R.anim.do_not_move, 0);
        } else {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    public void emptyFeedViewClick(View v) {
        selectExploreTab();
    }

    private void trackSubmitPostRetryTapMetric () {
        BehaviorAnalytics.Builder submitPostRetryTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        submitPostRetryTapMetric.build().track("ADV:Submit:Retry:tap");
    }

    private void trackSubmitPostTapMetric () {
        BehaviorAnalytics.Builder submitPostTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        submitPostTapMetric.build().track("ADV:Submit:tap");
    }

    private void registerTokenForPushNotification() {
        // Runs on every resume; the service starts only for an active session and when
        // checkPlayServices returns true.
        if (SessionManager.isSessionActive(this)) {
            if (checkPlayServices()) {
                Intent intent = new Intent(getApplication(), RegistrationIntentService.class);
                startService(intent);
            }
        }
    }

    /**
     * Returns true only when the stored flag is false and Play Services reports SUCCESS. With the
     * flag set, it returns false without checking anything. If Play Services is unavailable, it
     * shows a blocking dialog and returns false.
     */
    private boolean checkPlayServices() {
        if (!StateManager.getRegisteredPushNotification(getApplication())) {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            final int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
            final BehaviorAnalytics b = BehaviorAnalytics.builder(this).build();

            if (resultCode != ConnectionResult.SUCCESS) {
                Dialog dialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.google_play_services_not_installed)
                        .setCancelable(false)
                        .setNegativeButton(R.string.not_now,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        // Setting the flag makes later calls return false at once,
                                        // so "Not now" stops the dialog from coming back.
                                        StateManager.setRegisteredPushNotification(getApplication(), true);
                                        b.track("ADV:GooglePlayServNotif:notnow");
                                    }
                                })
                        .setPositiveButton(R.string.install,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent alert = new Intent();
                                        PendingIntent pendingIntent = GoogleApiAvailability.getInstance()
                                                .getErrorResolutionPendingIntent(MainActivity.this, resultCode, 0);

                                        b.track("ADV:GooglePlayServNotif:install");

                                        try {
                                            // Sends the resolution intent and, on success, leaves
                                            // the flag false so the check runs again on the next
                                            // resume; any exception is only logged.
                                            pendingIntent.send(MainActivity.this, 0, alert);
                                            StateManager.setRegisteredPushNotification(getApplication(), false);
                                        } catch (Exception e) {
                                            Log.e(TAG, "Could not find Google Play Services on this device");
                                        }
                                    }
                                }).create();

                dialog.show();
                b.track("ADV:GooglePlayServNotif:load");
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
