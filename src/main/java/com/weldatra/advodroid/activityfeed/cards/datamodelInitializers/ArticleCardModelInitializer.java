/*
 * Turns one feed entry into the display model for a landscape article card, a portrait article
 * card or a video card, returning null for a null entry and, for video, for an entry without
 * video. The three builders share private helpers that URL-decode the description, take
 * attribution from a leading "label" button, and pick and shorten the source name. Viewed state
 * and relative publish time are computed the same way in each builder.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodelInitializers;

import android.util.Log;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.commons.lang3.StringUtils;

public class ArticleCardModelInitializer {
    private static String LOG_TAG = LogUtils.getTag(ArticleCardModelInitializer.class);

    public static ArticleCardModel initializeArticleCard(FeedResponse.Feed feedItem) {
        ArticleCardModel mModel = null;
        if (feedItem != null) {
            mModel = new ArticleCardModel();

            //Set flag to display spacer if image is not available
            if (StringUtils.isNotBlank(feedItem.getBackgroundImageUrl()) && Util.isValidUrl(feedItem.getBackgroundImageUrl())) {
                mModel.setDisplayImageSpacer(false);
            } else {
                mModel.setDisplayImageSpacer(true);
            }
            mModel.setFeedItem(feedItem);
            // With a non-blank title, the decoded description fills the description slot. With a
            // blank title, the decoded description becomes the title and the description stays
            // unset, so the same text is not shown twice.
            if (StringUtils.isNotBlank(feedItem.getAttributes().getTitle())) {
                mModel.setTitleText(feedItem.getAttributes().getTitle());
                mModel.setDescriptionText(getDescriptiontext(feedItem));
            } else {
                mModel.setTitleText(getDescriptiontext(feedItem));
            }
            mModel.setFeedSourceText(getFeedSourcetext(feedItem));
            mModel.setAttributionText(getAttributionText(feedItem));
            mModel.setPublishedAtText(Util.timeDiffAsString(WeldaTraApplication.getInstance(),
                    feedItem.getAttributes().getPublishedAt()));
            // A card counts as viewed only when both the app-wide content-viewed flag and the
            // item's own flag are true. If the app flag is off, every card built here shows as
            // unviewed.
            mModel.setIsViewed(StateManager.getContentViewedFlag(WeldaTraApplication.getInstance())
                   && feedItem.getAttributes().getIsViewed());
            // Only the likes count is carried over from the reaction counts.
            mModel.setReactionCounts(feedItem.getAttributes().getReactionCounts().getLikes());
        }
        return mModel;
    }

    /**
     * Returns an empty string when the description is null or blank. Otherwise it returns the
     * description decoded as UTF-8, which turns '+' into spaces and %XX escapes into characters,
     * so "a+b%21" becomes "a b!".
     */
    private static String getDescriptiontext(FeedResponse.Feed feedItem) {
        String descriptionText = "";
        if (StringUtils.isNotBlank(feedItem.getDescription())) {
            descriptionText = feedItem.getDescription();
            try {
                //It is replacing plus sign with spaces
                descriptionText = URLDecoder.decode(descriptionText, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.e(LOG_TAG, "Url decode failed");
            } catch (IllegalArgumentException e){
                // Reached on a malformed escape such as a trailing '%'. descriptionText still
                // holds the raw value assigned before the try, so it is returned undecoded.
                Log.e(LOG_TAG ,"Url illegal argument failed");
            }
        }
        return descriptionText;
    }

    /**
     * Attribution comes only from the first button, and only when its type is exactly "label". Any
     * other case, including a null or empty button list, yields an empty string.
     */
    private static String getAttributionText(FeedResponse.Feed feedItem) {
        String attributionText = "";
        if (feedItem.getAttributes().getButtons() != null
                && feedItem.getAttributes().getButtons().size() > 0
                && StringUtils.equals(feedItem.getAttributes().getButtons().get(0).getType(), "label")) {
            attributionText = feedItem.getAttributes().getButtons().get(0).getButtonText();
        }
        return attributionText;
    }

    private static String getFeedSourcetext(FeedResponse.Feed feedItem) {
        String feedSourceText;
        if (StringUtils.isNotBlank(feedItem.getSourceName())) {
            feedSourceText = feedItem.getSourceName();
        } else {
            // The program name from StateManager replaces a blank source name.
            feedSourceText = StateManager.getProgramName(WeldaTraApplication.getInstance());
        }
        int sourceStringLimit = WeldaTraApplication.getInstance().getResources().getInteger(R.integer.max_source_size);
        // max_source_size applies normally and max_source_size_portrait applies when the image
        // orientation is "portrait".
        if (feedItem.getAttributes().getImageOrientation().equals("portrait")) {
            sourceStringLimit =
                    WeldaTraApplication.getInstance().getResources().getInteger(R.integer.max_source_size_portrait);
        }
        // Longer text keeps its first (limit - 3) characters plus "...", so the result is exactly
        // the limit long. For example, a limit of 20 turns a 25-character name into 17 characters
        // and "...".
        if (feedSourceText.length() > sourceStringLimit) {
            StringBuilder updatedString = new StringBuilder(StringUtils.substring(feedSourceText, 0, (sourceStringLimit - 3)));
            updatedString.append("...");
            feedSourceText = updatedString.toString();

        }
        return feedSourceText;
    }

    /**
     * Uses the title as is, without the description fallback the articles use. The duration text
     * comes from the video object.
     */
    public static VideoCardModel initializeVideoCard(FeedResponse.Feed feedItem) {
        VideoCardModel mModel = null;
        if (feedItem != null && feedItem.getAttributes().getVideo() != null) {
            mModel = new VideoCardModel();
            mModel.setFeedItem(feedItem);
            mModel.setTitleText(feedItem.getAttributes().getTitle());
            mModel.setFeedSourceText(getFeedSourcetext(feedItem));
            mModel.setAttributionText(getAttributionText(feedItem));
            mModel.setPublishedAtText(Util.timeDiffAsString(WeldaTraApplication.getInstance(),
                    feedItem.getAttributes().getPublishedAt()));
            mModel.setVideoDurationText(feedItem.getAttributes().getVideo().getDuration());

            boolean isViewed = StateManager.getContentViewedFlag(WeldaTraApplication.getInstance())
                    && feedItem.getAttributes().getIsViewed();
            mModel.setIsViewed(isViewed);
            mModel.setReactionCounts(feedItem.getAttributes().getReactionCounts().getLikes());
        }
        return mModel;
    }

    /**
     * Fills the portrait model with the same title fallback, source, attribution, time, viewed and
     * likes rules as the landscape card.
     */
    public static ArticleCardModel initializePortraitArticleCard(FeedResponse.Feed feedItem) {
        ArticleCardPortraitModel mModel = null;
        if (feedItem != null) {
            mModel = new ArticleCardPortraitModel();
            mModel.setFeedItem(feedItem);

            if (StringUtils.isNotBlank(feedItem.getAttributes().getTitle())) {
                mModel.setTitleText(feedItem.getAttributes().getTitle());
                mModel.setDescriptionText(getDescriptiontext(feedItem));
            } else {
                mModel.setTitleText(getDescriptiontext(feedItem));
            }

            mModel.setFeedSourceText(getFeedSourcetext(feedItem));
            mModel.setAttributionText(getAttributionText(feedItem));
            mModel.setPublishedAtText(Util.timeDiffAsString(WeldaTraApplication.getInstance(),
                    feedItem.getAttributes().getPublishedAt()));
            boolean isViewed = StateManager.getContentViewedFlag(WeldaTraApplication.getInstance())
                    && feedItem.getAttributes().getIsViewed();
            mModel.setIsViewed(isViewed);
            mModel.setReactionCounts(feedItem.getAttributes().getReactionCounts().getLikes());
        }
        return mModel;
    }
}
