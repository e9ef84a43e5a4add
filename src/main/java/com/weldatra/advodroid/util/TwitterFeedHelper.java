/*
 * Builds the text part of a Twitter-style share. Items whose source type is "twitter" get "RT
 * @source text#tag", other items get "text #tag", and items without text get only "#tag" or "".
 */
package com.weldatra.advodroid.util;

import android.text.TextUtils;

import com.weldatra.advodroid.api.model.FeedResponse;

public class TwitterFeedHelper {
    public static String shareText(FeedResponse.Feed feedItem) {
        String shareText;
        if (!TextUtils.isEmpty(feedItem.getTextToShare())) {
            if (treatAsRetweet(feedItem)) {
                shareText = retweetShareText(feedItem);
            } else {
                shareText = nonRetweetShareText(feedItem);
            }
        } else {
            String hashtag = getDefaultHashTag(feedItem);
            shareText = hashtag;
        }
        return shareText;
    }

    private static boolean treatAsRetweet(FeedResponse.Feed feedItem) {
        // This is an exact, case-sensitive match, and a null source type throws here.
        return feedItem.getSourceType().equals("twitter");
    }

    private static String retweetShareText(FeedResponse.Feed feedItem) {
        String hashtags = getDefaultHashTag(feedItem);

        String sourceName = feedItem.getSourceName();
        String viaOrBy = "RT";
        if(!TextUtils.isEmpty(sourceName)){
            viaOrBy  += " @" + sourceName;
        }
        // Source "abc", text "Hi" and tag "x" give "RT @abc Hi#x", with no space before the
        // hashtag.
        return (viaOrBy + " " + feedItem.getTextToShare() + hashtags);
    }

    private static String nonRetweetShareText(FeedResponse.Feed feedItem) {
        String hashtag = getDefaultHashTag(feedItem);
        // With no hashtag this leaves a trailing space: "Hi ".
        return feedItem.getTextToShare() + " " + hashtag;
   }

    private static String getDefaultHashTag(FeedResponse.Feed feedItem) {
        return TextUtils.isEmpty(feedItem.getDefaultHashtag()) ? "" : "#" + feedItem.getDefaultHashtag();
    }
}
