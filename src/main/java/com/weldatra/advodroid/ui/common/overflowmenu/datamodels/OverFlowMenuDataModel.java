/*
 * Holds the overflow menu's bindable state on top of ArticleCardModel: the feed item, its like
 * flag, the channel label and the formatted publish date. Each setter notifies observers so bound
 * views refresh. The static helpers each take a view and a feed item and fill the view with like
 * state, source avatar, share button tint, source name or shortened publisher host. When the feed
 * lacks a source image or name, they fall back to the current program's icon or name from
 * StateManager.
 */
package com.weldatra.advodroid.ui.common.overflowmenu.datamodels;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.customviews.LikeButton;
import com.weldatra.advodroid.util.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

public class OverFlowMenuDataModel extends ArticleCardModel {
    /**
     * Public so the menu fragment can read and change the item directly; the like count and like
     * flag are updated on this object.
     */
    public FeedResponse.Feed mFeedItem;
    protected boolean mIsLiked;
    private String mChannelsString;
    private String mPublishedDate;



    public boolean getIsLiked() {
        return mIsLiked;
    }

    public void setIsLiked(boolean IsLiked) {
        mIsLiked = IsLiked;
        // Each setter passes its own fixed property id to notifyPropertyChanged so views bound to
        // that property refresh.
        notifyPropertyChanged(23);
    }


    public String getChannelsString() {
        return mChannelsString;
    }

    public void setChannelsString(String channelsString){
        mChannelsString = channelsString;
        notifyPropertyChanged(10);
    }

    public String getPublishedDate(){
        return mPublishedDate;
    }

    public void setPublishedDate(String publishedDate){
        mPublishedDate = publishedDate;
        notifyPropertyChanged(34);
    }

    /**
     * Sets the button to the given like state, passing false as the second argument in both
     * branches.
     */
    public static void initLikeButton(LikeButton likeButton, boolean isLiked, LinearLayout likeRow) {
        if (isLiked) {
            likeButton.setLike(true, false);
        } else {
            likeButton.setLike(false, false);
        }

    }

    public static void feedSourceImage(CircleImageView imageView, FeedResponse.Feed feedItem) {
        // Cancelling any pending Glide load and clearing the drawable first keeps a reused view
        // from showing a previous item's image while the new one loads.
        Glide.clear(imageView);
        imageView.setImageDrawable(null);

        if (StringUtils.isNotBlank(feedItem.getSourceImageUrl())) {
            Glide.with(imageView.getContext())
                    .load(feedItem.getSourceImageUrl())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(imageView);

        } else {
            // A blank source URL falls back to the program icon. Both loads cache the source data
            // on disk and center-crop.
            Glide.with(imageView.getContext())
                    .load(StateManager.getProgramIconUrl(imageView.getContext()))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(imageView);
        }
    }

    public static void shareButtonInit(ImageView imageView, TextView textView, FeedResponse.Feed feedItem, LinearLayout shareRow) {
        final Drawable shareDrawable = ContextCompat.getDrawable(imageView.getContext(), R.drawable.share_v2);
        // A non-shareable item gets gray text and icon and loses the row background. A shareable
        // item gets black text, with the icon tinted in the follow-button color if it was already
        // shared to social networks and black otherwise.
        if(!feedItem.getCanShare()){

            textView.setTextColor(ContextCompat.getColor(imageView.getContext(), R.color.menu_time_disabled));
            UIUtil.tintDrawable(shareDrawable, ContextCompat.getColor(imageView.getContext(), R.color.menu_time_disabled));
            imageView.setImageDrawable(shareDrawable);
            shareRow.setBackgroundResource(0);
        } else {

            textView.setTextColor(ContextCompat.getColor(imageView.getContext(), R.color.black));
            if (feedItem.isSharedToSocialNetworks()) {
                UIUtil.tintDrawable(shareDrawable, ContextCompat.getColor(imageView.getContext(), R.color.follow_button));
            } else {
                UIUtil.tintDrawable(shareDrawable, ContextCompat.getColor(imageView.getContext(), R.color.black));
            }
            imageView.setImageDrawable(shareDrawable);

        }
    }

    public static void feedSource(TextView feedSource, FeedResponse.Feed feedItem) {
        if (StringUtils.isNotBlank(feedItem.getSourceName())) {
            feedSource.setText(feedItem.getSourceName());
        } else {
            feedSource.setText(StateManager.getProgramName(feedSource.getContext()));
        }
    }

    public static void feedPublisher(TextView feedPublisher, FeedResponse.Feed feedItem) {
        // A host longer than the limit is cut to the limit minus three characters, then "..." is
        // added, so the result is exactly the limit long. With a limit of 20, a 25-character host
        // keeps its first 17 characters. Null, blank and short enough hosts are set unchanged.
        int sourceStringLimit = feedPublisher.getContext().getResources().getInteger(R.integer.max_publisher_size_overflow);

        String feedPublisherText = feedItem.getContentHost();

        if (StringUtils.isNotBlank(feedPublisherText) && feedPublisherText.length() > sourceStringLimit) {
            StringBuilder updatedString = new StringBuilder(StringUtils.substring(feedPublisherText, 0, sourceStringLimit - 3));
            updatedString.append("...");
            feedPublisherText = updatedString.toString();
        }

        feedPublisher.setText(feedPublisherText);
    }

}
