/*
 * Maps each target social app to the share payload it receives, and to whether a feed item
 * qualifies for it. intent switches on the constant, checks the field that the payload needs, and
 * delegates to a SetIntent builder; any failed check falls through to null. canShare is a separate
 * predicate with its own per-app field checks and builds nothing.
 */
package com.weldatra.advodroid.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.weldatra.advodroid.api.model.FeedResponse;

/**
 * Both methods switch over these constants. A new constant with no case gets null from intent and
 * the default link-URL test in canShare.
 */
public enum SocialApp {
        BUFFER,
        EVERNOTE,
        FACEBOOK,
        GOOGLE_PLUS,
        LINKED_IN,
        MESSAGE,
        PINTEREST,
        POCKET,
        TWITTER,
        INSTAGRAM,
        GMAIL,
        YAMMER,
        CHATTER,
        WHATSAPP;

        /**
         * Returns null when the required field is missing. context is used only by the GMAIL
         * branch, and FACEBOOK gets a plain-text intent here, not the ShareContent from
         * SetIntent.getFacebookIntent.
         */
        public Intent intent(Context context, PackageInfo packageInfo, FeedResponse.Feed feedItem) {
            switch (this) {
                // These four send text, short URL and hashtag in one plain-text message, as long
                // as a short URL exists.
                case BUFFER:
                case EVERNOTE:
                case GOOGLE_PLUS:
                case MESSAGE:
                    if (!TextUtils.isEmpty(feedItem.getShortUrl()))
                        return SetIntent.getTextAndTrackableUrlAndHashtagShareIntent(packageInfo, feedItem);
                    break;
                case LINKED_IN:
                    if (!TextUtils.isEmpty(feedItem.getShortUrl()))
                        return SetIntent.getTextAndTrackableUrlAndHashtagShareIntent(packageInfo, feedItem);
                    break;
                case POCKET:
                    if (!TextUtils.isEmpty(feedItem.getShortUrl()))
                        return SetIntent.getTrackableUrlShareIntent(packageInfo, feedItem);
                    break;
                case FACEBOOK:
                    // The URL is validated before toLowerCase is called on it. Links containing
                    // facebook.com share the original URL; others share the short URL.
                    if (Util.isValidUrl(feedItem.getUniquifiedOriginalUrl())) {
                        return (feedItem.getUniquifiedOriginalUrl().toLowerCase().contains("facebook.com")) ?
                                SetIntent.getUniquifiedOriginalUrlShareIntent(packageInfo, feedItem) :
                                SetIntent.getTrackableUrlShareIntent(packageInfo, feedItem);
                    }
                    break;
                case TWITTER:
                    // getTwitterShareIntent picks image or text itself, so only the short URL is
                    // validated here.
                    if (Util.isValidUrl(feedItem.getShortUrl()))
                        return SetIntent.getTwitterShareIntent(packageInfo, feedItem);
                    break;
                case PINTEREST:
                case INSTAGRAM:
                    // The builder reads getBackgroundImageUri and may return null, which passes
                    // straight to the caller.
                    if (Util.isValidUrl(feedItem.getBackgroundImageUrl()))
                        return SetIntent.getImageShareIntent(packageInfo, feedItem);
                    break;
                case WHATSAPP:
                    if (!TextUtils.isEmpty(feedItem.getShortUrl()))
                        return SetIntent.getTextAndHashtagAndTrackableUrlShareIntent(packageInfo,feedItem);
                    break;
                case GMAIL:
                    // Both the background image URL and the text must be non-empty, so
                    // getEmailShareIntent always takes its text branch from here.
                    if (!TextUtils.isEmpty(feedItem.getBackgroundImageUrl()) && !TextUtils.isEmpty(feedItem.getTextToShare()))
                        return SetIntent.getEmailShareIntent(context, packageInfo.packageName, feedItem);
                    break;
                case YAMMER:
                case CHATTER:
                    // Sends the image with text, short URL and hashtag; the builder returns null
                    // if its image URI is empty.
                    if (Util.isValidUrl(feedItem.getBackgroundImageUrl()))
                        return SetIntent.getTextAndTrackableUrlAndHashtagAndLinkUrlIntent(packageInfo, feedItem);
                    break;
            }
            return null;
        }

        /**
         * Decides from the feed item alone; no Context or PackageInfo is needed.
         */
        public boolean canShare(FeedResponse.Feed feedItem) {
            boolean result;
            switch (this) {
                case TWITTER:
                    // True with a valid link URL or, failing that, a valid background image URL.
                    result = (!TextUtils.isEmpty(feedItem.getLinkUrl()) && Util.isValidUrl(feedItem.getLinkUrl())) ||
                            Util.isValidUrl(feedItem.getBackgroundImageUrl());
                    break;
                case LINKED_IN:
                    // LINKED_IN and WHATSAPP both test the sharing URL.
                    result = Util.isValidUrl(feedItem.getSharingUrl());
                    break;
                case WHATSAPP:
                    result = Util.isValidUrl(feedItem.getSharingUrl());
                    break;
                case FACEBOOK:
                    result = Util.isValidUrl(feedItem.getUniquifiedOriginalUrl());
                    break;
                case INSTAGRAM:
                case PINTEREST:
                    result = Util.isValidUrl(feedItem.getBackgroundImageUrl());
                    break;
                case POCKET:
                    // The link URL only has to be non-empty; it is not validated.
                    result = !TextUtils.isEmpty(feedItem.getLinkUrl());
                    break;
                case BUFFER:
                case EVERNOTE:
                case GOOGLE_PLUS:
                case MESSAGE:
                    result = !TextUtils.isEmpty(feedItem.getTextToShare());
                    break;
                case GMAIL:
                    result = !TextUtils.isEmpty(feedItem.getBackgroundImageUrl()) && !TextUtils.isEmpty(feedItem.getTextToShare());
                     break;
                case YAMMER:
                case CHATTER:
                    result = Util.isValidUrl(feedItem.getBackgroundImageUrl());
                    break;

                // Every current constant has its own case, so this covers only constants added
                // later; it also keeps result definitely assigned.
                default:
                    result = !TextUtils.isEmpty(feedItem.getLinkUrl());
            }
            return result;
        }
}
