/*
 * Observable view model for one channel row in the explore list. The setters for name, follow
 * status and the new-content flag raise property-change notifications so bound views refresh. The
 * static setBackGroundImage and initFollowStatus take a view and a model and style that view from
 * them. onChannelClicked opens the channel feed for the held channel and logs two analytics
 * events.
 */
package com.weldatra.advodroid.explore.cards.datamodels;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.ChannelFeedActivity;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.UIUtil;
import com.weldatra.advodroid.util.Util;

import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class ExploreChannelCardModel extends BaseObservable {

    /**
     * Shared by every instance and by the static background helper; each constructor call reseeds
     * it.
     */
    private static Random rand;
    private String mChannelName;
    private boolean mFollowStatus;
    private boolean mShowNewContentIndicator;
    private ContentChannel mContentChannel;

    public ExploreChannelCardModel() {
        // Reseeds the shared generator from the current clock each time a card model is created.
        rand = new Random(System.currentTimeMillis());
    }

    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String value) {
        mChannelName = value;
        // The argument is the binding property id for the name; the bound view refreshes only when
        // this id matches its property.
        notifyPropertyChanged(9);
    }

    public boolean getFollowStatus() {
        return mFollowStatus;
    }

    public void setFollowStatus(boolean status) {
        mFollowStatus = status;
        notifyPropertyChanged(20);
    }

    public boolean getShowNewContentIndicator() {
        return mShowNewContentIndicator;
    }

    public void setShowNewContentIndicator(boolean value) {
        mShowNewContentIndicator = value;
        notifyPropertyChanged(39);
    }

    public ContentChannel getContentChannel() {
        return mContentChannel;
    }

    public void setContentChannel(ContentChannel contentChannel) {
        // Raises no property change; the channel is only read later for click navigation and
        // analytics.
        mContentChannel = contentChannel;
    }




    /**
     * Loads the channel's background image into a row's image view, falling back to a random
     * colour.
     */
    public static void setBackGroundImage(ImageView backGroundImageView, ContentChannel model) {
        final Context context = backGroundImageView.getContext();
        final ContentChannel mModel = model;
        // Cancels any earlier load on this view first, so an image for a previously bound channel
        // cannot land on this row.
        Glide.clear(backGroundImageView);
        backGroundImageView.setVisibility(View.VISIBLE);
        // An image is requested only when the URL is both non-blank and valid; anything else goes
        // straight to the colour fallback.
        if (StringUtils.isNotBlank(mModel.getBackgroundImageUrl()) && Util.isValidUrl(mModel.getBackgroundImageUrl())) {
            Glide.with(context)
                    .load(mModel.getBackgroundImageUrl())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                            // On a failed load, the view gets a random colour background instead.
                            int color = UIUtil.getRandomBackgroundColor(rand, context);
                            backGroundImageView.setBackground(new ColorDrawable(color));
                            // Returning false leaves Glide's own failure handling in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets Glide set the image into the target as usual.
                            return false;
                        }
                    })
                    .into(backGroundImageView)
                    .getSize(new SizeReadyCallback() {
                        @Override
                        public void onSizeReady(int width, int height) {
                        }
                    });
        } else {
            // The fallback colour comes from the application context rather than the view's
            // context.
            int color = UIUtil.getRandomBackgroundColor(rand, WeldaTraApplication.getInstance());
            backGroundImageView.setBackgroundColor(color);
        }
    }

    /**
     * Styles the follow button from the card model's follow status, not from the channel: the
     * solid follow colour when following, otherwise the transparent drawable.
     */
    public static void initFollowStatus(Button followButton, ExploreChannelCardModel viewModel) {
        if (viewModel.getFollowStatus()) {
            followButton.setBackgroundColor(WeldaTraApplication.getInstance().getResources().getColor(R.color.follow_button));
        } else {
            followButton.setBackgroundResource(R.drawable.transparent_button);
        }
    }

    /**
     * Opens the channel feed for the held channel, then logs the tap.
     */
    public void onChannelClicked(View v) {
        Context context = v.getContext();
        Intent intent = ChannelFeedActivity.makeIntent(context, mContentChannel);
        context.startActivity(intent);
        logBehaviorAnalyticsChannelTapEvent(v.getContext(), mContentChannel);
    }

    //Behavior analytics
    private void logBehaviorAnalyticsChannelTapEvent(Context context, ContentChannel contentChannel) {
        // One builder holding both channel properties is built twice, so the tap event and the
        // channel-tab load event carry the same id and name.
        BehaviorAnalytics.Builder behaviorAnalyticsBuilder = BehaviorAnalytics.builder(context);
        behaviorAnalyticsBuilder.put("content_channel_id", contentChannel.getId());
        behaviorAnalyticsBuilder.put("content_channel_name", contentChannel.getName());
        behaviorAnalyticsBuilder.build().track("ADV:ExploreChannel:tap");
        behaviorAnalyticsBuilder.build().track("ADV:ChannelTab:load");
    }

}
