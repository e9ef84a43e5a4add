/*
 * Shows one content channel's feed. The channel id and name arrive as intent extras, rows come
 * from a content-provider cursor through LoaderManager, and a server fetch starts in onCreate.
 * onLoadFinished parses each row's JSON blob into Feed objects, keeps up to a page-size limit in
 * the inherited feeds list, and tells ChannelFeedFragment to redraw. The per-channel "fetched from
 * server once" flag in StateManager decides whether an empty cursor means an empty channel or a
 * load still under way.
 */
package com.weldatra.advodroid.activity;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.fragment.ChannelFeedFragment;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.provider.FeedWithNewContentIndicatorDAO;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ChannelFeedActivity extends FeedSuperActivity implements
        LoaderManager.LoaderCallbacks<Cursor>{

    /**
     * Maximum number of valid feeds kept per load; 0 until onCreate reads it from resources.
     */
    private int limit = 0;
    private ChannelFeedFragment feedFragment;
    private String channelId;
    /**
     * Copy of the per-channel fetched flag, taken at each load finish and returned by
     * isLoaderFinished.
     */
    private boolean feedLoaderFinished = false;

    /**
     * Writes the "id" and "name" extras that onCreate, getActivityTitle and getChannelName read;
     * channel must be non-null.
     */
    public static Intent makeIntent(Context context, ContentChannel channel) {
        Intent intent = new Intent(context, ChannelFeedActivity.class);
        intent.putExtra("id", channel.getId());
        intent.putExtra("name", channel.getName());
        return intent;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_channel_feeds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // reset the "fetched from server" flag of this channel
        StateManager.setFetchedFeedServerOnce(this,getIntent().getStringExtra("id"), false);

        // Read before attachLoader so that onLoadFinished already has its cap when the first
        // cursor arrives.
        limit = getResources().getInteger(R.integer.feed_per_page_size);
        channelId = getIntent().getStringExtra("id");

        feedFragment = new ChannelFeedFragment();
        Bundle b = new Bundle();
        b.putBoolean("show_featured", true);
        b.putString("channel_id", channelId);
        b.putString("channel_name", getIntent().getStringExtra("name"));
        feedFragment.setArguments(b);

        // commitAllowingStateLoss does not throw if the activity state has already been saved; the
        // cost is that the fragment swap may be lost on restore.
        getFragmentManager().beginTransaction().replace(R.id.body, feedFragment).
                commitAllowingStateLoss();

        Util.setBackIcon(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Starts loader 0 for this channel; the inherited onStart calls attachLoader too.
        attachLoader();

        Util.fetchFeedFromServer(this, null, null, getChannelId(),false, false, true);
    }

    @Override
    protected String getActivityTitle() {
        return getIntent().getStringExtra("name");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int _id, Bundle args) {
        Loader<Cursor> feedLoader = null;
        String[] selectionArgs;
        switch (_id) {
            case 0:
                selectionArgs = new String[] { channelId };
                feedLoader = new CursorLoader(this,
                        FeedWithNewContentIndicatorDAO.FeedWithNewContentIndicatorDB.CONTENT_URI, null, null,
                        selectionArgs, null);
                break;
        }
        return feedLoader;
    }



    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        BehaviorAnalytics.Builder analyticsBuilder = BehaviorAnalytics.builder(this);
        List<FeedResponse.Feed> feedsFromBlobs = new ArrayList<>();
        int last_viewed_feed_item_id;
        FeedResponse.Feed feed;
        String jsonBlob;

        if(data != null && data.moveToFirst()){
            do {
                // Each row carries a JSON blob, which is parsed into one Feed.
                jsonBlob = data.getString(data.getColumnIndex("json_blob"));
                feed = JsonUtil.parseJSON(jsonBlob, FeedResponse.Feed.class);
                // Rows that fail isValidFeedObject are skipped and do not count toward limit.
                if(feed.isValidFeedObject()){
                    // The id is read as an int and stored on the feed as its decimal string.
                    last_viewed_feed_item_id = data.getInt(data.getColumnIndex("last_viewed_feed_item_id"));
                    feed.setLastViewedFeedItemId(String.valueOf(last_viewed_feed_item_id));
                    feedsFromBlobs.add(feed);
                }

            } while (data.moveToNext() && feedsFromBlobs.size() < limit);
        }
        // Read after parsing, so the branch below sees the flag as it is when this cursor arrives.
        feedLoaderFinished = StateManager.getFetchedFeedServerOnce(getApplication(), channelId);

        // Stops the pull-to-refresh spinner and clears the field; pullDownRefresh only accepts a
        // new pull while the field is null.
        if (swipeContainer!=null) {
            swipeContainer.setRefreshing(false);
            swipeContainer = null;
        }

        // Non-empty results replace the list in place.
        if(feedsFromBlobs.size() > 0){
            if(feeds == null){
                feeds = new ArrayList<>();
            } else {
                feeds.clear();
            }
            feeds.addAll(feedsFromBlobs);
        } else if(feedLoaderFinished) {
            if(feeds == null) {
                feeds = new ArrayList<>();
                analyticsBuilder.put("channel_name",getChannelName());
                analyticsBuilder.put("channel_id", getChannelId());
                analyticsBuilder.build().track("ADV:ChannelFeedEmpty:load");
            }
        } else
            return;

        //redraw steps
        feedFragment.onLoadFinished();
        // Runs after onLoadFinished has redrawn the list from feeds.
        feedFragment.setTopFeedId();

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }


    @Override
    public void attachLoader() {
        // restartLoader drops any earlier loader 0 and its data and starts a fresh query.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    protected void detachLoader() {
        // Called from onStop and from pullDownRefresh before a restart.
        getLoaderManager().destroyLoader(0);
    }

    @Override
    public List<FeedResponse.Feed> getFeeds(Fragment fragment) {
        if(feeds != null){
            // Returns a copy, so the fragment cannot change the activity's list.
            return new ArrayList<>(feeds);
        }
        return new ArrayList<>();
    }

    @Override
    public boolean hasFeeds(Fragment fragment) {
        if(feeds != null && feeds.size() > 0){
            return true;
        }
        return false;
    }

    @Override
    public boolean isLoaderFinished(Fragment fragment) {
        // Returns false until the first load finish has read the flag.
        return feedLoaderFinished;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()){
            // The toolbar home button behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Finishes the activity; View is the parameter that a layout click handler receives.
     */
    public void emptyFeedViewClick(View view){
        this.finish();
    }

    public String getChannelName() {
        return getIntent().getStringExtra("name");
    }

}
