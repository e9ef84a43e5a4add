/*
 * FeedFragment variant whose channel id override returns a fixed empty string.
 */
package com.weldatra.advodroid.activityfeed.fragments;

public class HighlightFragment extends FeedFragment {

    @Override
    protected String getChannelId() {
        return "";
    }

}
