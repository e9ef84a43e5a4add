/*
 * Adds a portrait variant of the article card's background loader. It uses the same Glide request
 * as ArticleCardModel.setBackGroundImage, but a missing or failed image leaves the image view
 * INVISIBLE rather than GONE, and it keeps the overlay showing. It never touches the model's
 * display-spacer flag, so the layout is not switched to the spacer. On success the spinner and
 * overlay become invisible over the loaded image.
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

public class ArticleCardPortraitModel extends ArticleCardModel {

    /**
     * The isViewed argument is not read. The model's mFeedItem must be set, because its URL is
     * read directly.
     */
    public static void setPortraitBackGroundImage(final ImageView backGroundImageView,
                                                  final ImageView backGroundoverlay,
                                                  final ProgressBar progressBar,
                                                  final ArticleCardModel articleCardModel,
                                                  boolean isViewed){
        final Context context = backGroundImageView.getContext();
        final ArticleCardModel mModel = articleCardModel;

        Glide.clear(backGroundImageView);

        progressBar.setVisibility(View.VISIBLE);
        backGroundImageView.setVisibility(View.VISIBLE);

        backGroundoverlay.setVisibility(View.VISIBLE);
        backGroundImageView.layout(0, 0, 0, 0);

        if(StringUtils.isNotBlank(mModel.mFeedItem.getBackgroundImageUrl())&& Util.isValidUrl(mModel.mFeedItem.getBackgroundImageUrl())) {
            Glide.with(context)
                    .load(mModel.mFeedItem.getBackgroundImageUrl())
                    .crossFade()
                    .placeholder(R.color.article_card_overlay)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CenterCrop(context))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Unlike the landscape loader, failure keeps the image's layout space
                            // and leaves the overlay visible.
                            backGroundImageView.setVisibility(View.INVISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.INVISIBLE);
                            // The image view stays visible and shows the loaded resource.
                            backGroundoverlay.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .into(backGroundImageView);

        }else{
            progressBar.setVisibility(View.GONE);
            // Same end state as a failed load. The overlay keeps the visibility set above.
            backGroundImageView.setVisibility(View.INVISIBLE);
        }
    }

}
