/*
 * Background job that refreshes program settings and the channel list, then downloads feed items
 * for every channel, for the highlights feed only, or for one channel, and stores them through the
 * provider. The cached session and program ids gate the whole run. A fetch-in-progress flag is
 * raised for the run's duration, and observers of the feed and channel URIs are notified at the
 * end. Intent extras pick which feeds to fetch, whether program and membership data are refreshed
 * first (sync_program_list, default true), and how many items each request asks for (limit,
 * default 20).
 */
package com.weldatra.advodroid.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.model.ErrorResponse;
import com.weldatra.advodroid.model.ProgramResponse;
import com.weldatra.advodroid.provider.ContentChannelDAO;
import com.weldatra.advodroid.provider.ContentChannelWithNewContentIndicatorDAO;
import com.weldatra.advodroid.provider.FeedWithNewContentIndicatorDAO;
import com.weldatra.advodroid.provider.WeldaTraProvider;
import com.weldatra.advodroid.util.ApiServiceUtil;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.Util;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GetChannelFeedRunnable extends WeldaTraIntentService.ServiceRunnable {
    @Override
    public void run(Context context, Intent intent) {
        // Reloads the session, program and advocate from stored state on every run, because the
        // same runnable instance serves every get_feed intent.
        initPreferences(context);
        if (sessionId != null && programId != null) {
            // Raised before any network call and cleared only after the final change notifications
            // below.
            StateManager.setFeedFetchInProgress(context, true);
            boolean fetchProgramList = intent.getBooleanExtra("sync_program_list", true);
            if (fetchProgramList) {
                String programResponseString = ApiServiceUtil.getProgram(context, sessionId, programId);
                if (programResponseString != null) {
                    ProgramResponse programs = JsonUtil.parseJSON(programResponseString, ProgramResponse.class);
                    // Only the first program in the response is used; its values overwrite the
                    // stored home channel, submit permission, personalized-feed and content-viewed
                    // flags.
                    if (programs != null && programs.getPrograms() != null && programs.getPrograms().size() > 0) {
                        StateManager.setHomeChannelId(context, programs.getPrograms().get(0).getDefaultContentChannelId());
                        StateManager.setAllowSubmitContent(context, programs.getPrograms().get(0).getAllowSubmitContent());
                        StateManager.setPersonalizedFeedEnabled(context, programs.getPrograms().get(0).getPersonalizedFeedEnabled());
                        StateManager.setContentViewedFlag(context, programs.getPrograms().get(0).getContentViewedEnabled());
                    }
                }
                String currentProgramMembershipId = StateManager.getCurrentProgramMembershipId(context);
                // The membership id comes from stored state, not from the intent.
                String programMemberShipResponseString = ApiServiceUtil.getProgramMembership(context, sessionId, currentProgramMembershipId);
                if (programMemberShipResponseString != null) {
                    ProgramMembershipRequestResponse programMembership = JsonUtil.parseJSON(programMemberShipResponseString, ProgramMembershipRequestResponse.class);
                    // Status and channels are updated only when linked channels are present; an
                    // empty or missing channel list leaves the stored channels as they were.
                    if (programMembership != null && programMembership.getLinked() != null && programMembership.getLinked().getContentChannels() != null && programMembership.getLinked().getContentChannels().size() > 0) {
                        String programMembershipStatus = programMembership.getProgramMemberships().get(0).getstatus();
                        StateManager.setProgramMembershipStatus(context, programMembershipStatus);
                        // Serializes the linked channels back to JSON and parses them again to
                        // convert them into ContentChannel instances.
                        String contentChannelsAsString = JsonUtil.objToString(programMembership.getLinked().getContentChannels());
                        ContentChannel[] channelArray = JsonUtil.parseJSON(contentChannelsAsString, ContentChannel[].class);
                        ContentChannelDAO.syncContentChannels(context, Arrays.asList(channelArray));
                        // Notifies channel observers right after the channel sync, before any feed
                        // download starts.
                        context.getContentResolver().notifyChange(ContentChannelDAO.ContentChannelDB.CONTENT_URI, null);
                    }
                }
            }
            String channelId = intent.getStringExtra("channel_id");
            int limit = intent.getIntExtra("limit", 20);

            // null = sync all, empty string = highlights only, otherwise sync specific channel
            if (channelId == null) {
                List<ContentChannel> channels = Util.getContentChannels(context);
                for (ContentChannel channel : channels) {
                    // if this is not the channel that was passed in, sync feed for the channel
                    if (!channel.getId().equals(channelId)) {
                        fetch(context, channel.getId(), false, false, limit);
                        // Records a server fetch per channel id; the highlights feed is recorded
                        // under the key "highlight" instead.
                        StateManager.setFetchedFeedServerOnce(context, channel.getId(), true);
                    }
                }
                // An empty channel id with featured true requests the highlights feed, and fetch
                // stores those items under channel "0".
                fetch(context, "", true, false, limit);
                StateManager.setFetchedFeedServerOnce(context, "highlight", true);
            } else if (channelId.equals("")) {
                fetch(context, "", true, false, limit);
                StateManager.setFetchedFeedServerOnce(context, "highlight", true);
            } else {
                // Asking for the home channel takes the personalized path. With home channel "42"
                // and personalized feed enabled, this calls fetch(context, "", false, true, 20);
                // the request goes out with an empty channel id and personalized true, and the
                // items are stored under "42".
                if (StateManager.getHomeChannelId(context) != null && StateManager.getHomeChannelId(context).equals(channelId)) {
                    String feedId = StateManager.getPersonalizedFeedEnabled(context) ? "" : StateManager.getHomeChannelId(context);
                    fetch(context, feedId, false, true, limit);
                } else {
                    fetch(context, channelId, false, false, limit);
                }
                // Records the requested id as fetched, including when it is the home channel.
                StateManager.setFetchedFeedServerOnce(context, channelId, true);
            }
            // Sent once after all fetches, so views of feeds and channels with new-content
            // indicators reload a single time.
            context.getContentResolver().notifyChange(FeedWithNewContentIndicatorDAO.FeedWithNewContentIndicatorDB.CONTENT_URI, null);
            context.getContentResolver().notifyChange(ContentChannelWithNewContentIndicatorDAO.ContentChannelWithNewContentIndicatorDB.CONTENT_URI, null);
            StateManager.setFeedFetchInProgress(context, false);
        }
    }

    /**
     * Requests one page of a feed and stores it. Featured results are stored under "0" and
     * personalized ones under the home channel, whatever id was sent. A server error goes to the
     * shared handler and stores nothing, and an empty or unparsable item list also stores nothing,
     * so existing rows stay as they are.
     */
    private void fetch(Context context, String channelId, boolean featured, boolean personalized, int limit) {
        String sessionId = StateManager.getSessionId(context);
        // Reads the session from stored state again and rejects an empty string as well as null.
        if (StringUtils.isEmpty(sessionId)) {
            Log.e(this.getClass().getSimpleName(), "Invalid Session");
        } else {
            // The last argument is the stored personalized-feed flag when personalized is true,
            // and false otherwise; the two null arguments leave those request options unset.
            String feedResponse = ApiServiceUtil.getFeedResponse(context, sessionId, programId, null, null, channelId, featured, Integer.toString(limit), personalized ? StateManager.getPersonalizedFeedEnabled(context) : personalized);
            // featured items are stored under channel "0", personalized ones under the home channel
            if (featured) {
                channelId = "0";
            } else if (personalized) {
                channelId = StateManager.getHomeChannelId(context);
            }
            if (feedResponse != null) {
                // Each response is parsed first as an error body, and only when that yields no
                // errors list is it parsed as feed items.
                ErrorResponse eResponse = JsonUtil.parseJSON(feedResponse, ErrorResponse.class);
                if (eResponse != null && eResponse.getErrors() != null) {
                    Util.handleErrorResponse(context, eResponse);
                } else {
                    FeedResponse feeds = JsonUtil.parseJSON(feedResponse, FeedResponse.class);
                    if (feeds != null && feeds.getFeedItems() != null && feeds.getFeedItems().size() > 0) {
                        WeldaTraProvider.syncFeed(context, feeds, programId, channelId);
                    }
                }
            }
        }
    }
}
