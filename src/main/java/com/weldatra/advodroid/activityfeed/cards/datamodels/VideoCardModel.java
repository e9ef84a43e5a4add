/*
 * Extends the article card model with a bindable video duration text and a static helper that
 * fills a card's background image while a progress bar spins, then reveals the play button. The
 * helper reads the image URL from the model's feed item, and the card id and type also come from
 * that feed item.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.util.Util;

import org.apache.commons.lang3.StringUtils;

public class VideoCardModel extends ArticleCardModel {

    protected String mVideoDurationText;

    public String getVideoDurationText() {
        return mVideoDurationText;
    }

    public void setVideoDurationText(String mVideoDurationText) {
        this.mVideoDurationText = mVideoDurationText;
        // Tells data-binding observers that the property with this id changed, so views bound to
        // the duration re-read the getter.
        notifyPropertyChanged(45);
    }

    /**
     * The pending Glide request on the background view is cleared first, so a load started earlier
     * for this view cannot land in it. The play button appears only once loading has ended,
     * whether the load succeeded, failed or never started.
     */
    public static void setVideoBackground(final ProgressBar pb, final ImageView backgroundImageView, final ImageView playButton, final VideoCardModel videoCardModel, final boolean isViewed) {
        final VideoCardModel mModel = videoCardModel;
        final Context context = pb.getContext();
        Glide.clear(backgroundImageView);
        pb.setVisibility(View.VISIBLE);
        backgroundImageView.setVisibility(View.VISIBLE);

        // Only a non-blank URL that also passes Util.isValidUrl reaches Glide; otherwise the
        // spinner is hidden at once and nothing is loaded into the background view.
        if(StringUtils.isNotBlank(mModel.mFeedItem.getBackgroundImageUrl()) && Util.isValidUrl(mModel.mFeedItem.getBackgroundImageUrl())) {
            Glide.with(context).load(mModel.mFeedItem.getBackgroundImageUrl())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.color.article_card_overlay)
                    .transform(new CenterCrop(context))
                    .listener(new RequestListener<String, GlideDrawable>() {

                        // Returning false leaves Glide's default failure handling in place once
                        // the spinner has been swapped for the play button.
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            pb.setVisibility(View.GONE);
                            playButton.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            pb.setVisibility(View.GONE);
                            playButton.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(backgroundImageView);
        } else {
            pb.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getCardId() {
        return mFeedItem.getId();
    }

    @Override
    public String getCardType() {
        return mFeedItem.getType();
    }
}
