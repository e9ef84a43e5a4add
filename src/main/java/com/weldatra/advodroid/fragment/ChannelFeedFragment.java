/*
 * Supplies the feed fragment with the channel id read from its "channel_id" argument.
 */
package com.weldatra.advodroid.fragment;

import com.weldatra.advodroid.activityfeed.fragments.FeedFragment;

public class ChannelFeedFragment extends FeedFragment {

    @Override
    protected String getChannelId() {
        return getArguments().getString("channel_id");
    }
}
