/*
 * Holds the displayed state of an article card built from one feed item, and provides static
 * helpers that bind that state and the item to views. Each setter stores its value and then calls
 * notifyPropertyChanged with a fixed id, so bound views refresh. The background loader writes the
 * display-spacer flag back into the model: true when no image can be shown, false once one loads.
 * The static helpers set the like button, share icon, overflow icon, fading visibility and press
 * feedback. The card id and type come straight from mFeedItem, so it must be set before either is
 * asked for.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseCardModel;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.customviews.LikeButton;
import com.weldatra.advodroid.util.UIUtil;
import com.weldatra.advodroid.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class ArticleCardModel extends BaseCardModel {

    /**
     * Public and read directly by the background-image helpers. getCardId, getCardType and both
     * image loaders dereference it, so a model without a feed item fails in each of them.
     */
    public FeedResponse.Feed mFeedItem;

    protected int mReactionCounts;
    protected String mPublishedAt;
    protected String mTitleText;
    private String mDescription;
    protected boolean mIsViewed;
    protected String mFeedSource;
    protected String mAttributionText;
    protected boolean mDisplayImageSpacer;
    private static Random rand;

    public ArticleCardModel(){
        rand = new Random(System.currentTimeMillis());
    }

    @Override
    public FeedResponse.Feed getFeedItem() {
        return mFeedItem;
    }

    public void setFeedItem(FeedResponse.Feed feedItem) {
        this.mFeedItem = feedItem;
    }


    public String getAttributionText() {
        return mAttributionText;
    }

    public void setAttributionText(String attributionText) {
        this.mAttributionText = attributionText;
        // Each setter notifies with its own fixed id after storing the value. Writing a protected
        // field directly, as a subclass could, skips the notification.
        notifyPropertyChanged(2);
    }

    public String getTitleText()
    {
        return mTitleText;
    }

    public void setTitleText(String titleText)
    {
        this.mTitleText = titleText;
        // Id 43 is also the one GuestCardExploreModel uses for its title.
        notifyPropertyChanged(43);
    }

    public String getDescriptionText()
    {
        return mDescription;
    }

    public void setDescriptionText(String descriptionText)
    {
        this.mDescription = descriptionText;
        notifyPropertyChanged(12);
    }

    public String getFeedSourceText()
    {
        return mFeedSource;
    }
    public void setFeedSourceText(String feedSourceText)
    {
        this.mFeedSource = feedSourceText;
        notifyPropertyChanged(19);
    }

    public String getPublishedAtText()
    {
        return mPublishedAt;
    }

    public void setReactionCounts(int reactionCounts) {
        this.mReactionCounts = reactionCounts;
        notifyPropertyChanged(36);
    }

    public int getReactionCounts()
    {
        return mReactionCounts;
    }

    @Override
    public String getCardId() {
        // Calls through mFeedItem, so a null feed item throws NullPointerException here rather
        // than returning null.
        return mFeedItem.getId();
    }

    @Override
    public String getCardType() {
        return mFeedItem.getType();
    }

    public void setPublishedAtText(String publishedAtText)
    {
        this.mPublishedAt = publishedAtText;
        notifyPropertyChanged(33);
    }

    public boolean getDisplayImageSpacer()
    {
        return mDisplayImageSpacer;
    }

    public void setDisplayImageSpacer(boolean displayImageSpacer)
    {
        this.mDisplayImageSpacer = displayImageSpacer;
        notifyPropertyChanged(13);
    }

    public boolean getIsViewed(){
        return mIsViewed;
    }

    public void setIsViewed(boolean isViewed){
        this.mIsViewed = isViewed;
        notifyPropertyChanged(25);
    }

    public static void initLikeButton(LikeButton likeButton, FeedResponse.Feed feedItem){
        // Copies the feed item's liked flag onto the button.
        likeButton.setLike(feedItem.getAttributes().getIsLiked(),false);
    }

    public static void initSharedButton(ImageView sharedButton,FeedResponse.Feed feedItem){

        Drawable shareDrawable = ContextCompat.getDrawable(sharedButton.getContext(),R.drawable.share_v2);
        // Shared items get the share icon in the follow_button colour; all others get it in black.
        if(feedItem.isSharedToSocialNetworks()){

            UIUtil.tintDrawable(shareDrawable, ContextCompat.getColor(sharedButton.getContext(), R.color.follow_button));

        }else{
            UIUtil.tintDrawable(shareDrawable, ContextCompat.getColor(sharedButton.getContext(), R.color.black));
        }
        sharedButton.setImageDrawable(shareDrawable);
    }

    public static void initOverFlowButton(ImageButton overFlowButton,FeedResponse.Feed feedItem){
        Drawable shareDrawable = ContextCompat.getDrawable(overFlowButton.getContext(),R.drawable.dots_vertical_copy);
        UIUtil.tintDrawable(shareDrawable, ContextCompat.getColor(overFlowButton.getContext(), R.color.black));
        overFlowButton.setImageDrawable(shareDrawable);
    }

    /**
     * Loads the feed item's background image into backGroundImageView and drives the progress bar,
     * the overlay and the model's spacer flag from the outcome. The isViewed argument is not read.
     */
    public static void setBackGroundImage(final ImageView backGroundImageView,
                                          final ImageView backGroundoverlay,
                                          final ProgressBar progressBar,
                                          final ArticleCardModel model,
                                          boolean isViewed) {

        final Context context = backGroundImageView.getContext();
        final ArticleCardModel mModel = model;

        // Cancels any earlier Glide request bound to this view. A reused view then cannot later
        // receive the image of a previously bound item.
        Glide.clear(backGroundImageView);

        // All three views start visible, so a reused view that was hidden by an earlier failure
        // shows the spinner again.
        progressBar.setVisibility(View.VISIBLE);
        backGroundImageView.setVisibility(View.VISIBLE);
        backGroundoverlay.setVisibility(View.VISIBLE);
        // Sets the image view's bounds to zero size until the next layout pass.
        backGroundImageView.layout(0, 0, 0, 0);

        // Both checks must pass. A null, empty or whitespace-only URL fails isNotBlank, and
        // because of short-circuiting, isValidUrl is then never called.
        if (StringUtils.isNotBlank(mModel.mFeedItem.getBackgroundImageUrl()) && Util.isValidUrl(mModel.mFeedItem.getBackgroundImageUrl())) {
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
                            backGroundImageView.setVisibility(View.GONE);
                            backGroundoverlay.setVisibility(View.GONE);
                            mModel.setDisplayImageSpacer(true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // On success the spinner and overlay become INVISIBLE, so they keep
                            // their layout space. The image stays visible and the spacer flag is
                            // cleared.
                            progressBar.setVisibility(View.INVISIBLE);
                            backGroundoverlay.setVisibility(View.INVISIBLE);
                            mModel.setDisplayImageSpacer(false);
                            return false;
                        }
                    })
                    .into(backGroundImageView);
        } else {
            progressBar.setVisibility(View.GONE);
            backGroundImageView.setVisibility(View.GONE);
            backGroundoverlay.setVisibility(View.GONE);
            mModel.setDisplayImageSpacer(true);
        }
    }

    /**
     * Fades a view to the requested visibility instead of switching it at once. Example: a VISIBLE
     * view asked for GONE fades from alpha 1 to 0, is then set to GONE and has its alpha reset to
     * 1. A second call during a fade compares against the pending target stored in the tag, not
     * against the view's current visibility.
     */
    public static void setVisibility(final View view, final int visibility) {
        // if the finalVisibility tag is null, no animation is in progress and the View
        // is at its current visibility
        Integer endAnimVisibility = (Integer) view.getTag(R.id.finalVisibility);
        int oldVisibility = endAnimVisibility == null ? view.getVisibility() : endAnimVisibility;

        if (oldVisibility == visibility) {
            // if visibility didn't change, no animation is necessary
            return;
        }

        // are we moving from visible to invisible state?
        boolean isVisibile = oldVisibility == View.VISIBLE;
        // are we moving from invisible to visible state?
        boolean willBeVisible = visibility == View.VISIBLE;

        AnimatorSet animSetXY;

        // make sure that the View is visible when the animation begins
        view.setVisibility(View.VISIBLE);

        // by default use current alphas as starting values in the animations
        float startAlpha = isVisibile ? 1f : 0f;

        // if there is an animation in progress, set the starting value to the current value of
        // the animating property - otherwise several sequential animations will result in weird
        // jumps
        if (endAnimVisibility != null) {
            // Example: a fade-out interrupted at alpha 0.4 by a call for VISIBLE restarts from 0.4
            // and animates to 1, with no jump back to 0.
            startAlpha = view.getAlpha();
        }

        float endAlpha = willBeVisible ? 1f : 0f;

        List<Animator> animators = new ArrayList<Animator>();
        {
            // animate the view's alpha either from 1 to 0 or from 0 to 1
            final ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, startAlpha, endAlpha);

            if (Util.isLollipopOrHigher()) {
                // With auto-cancel on, starting this animator cancels any running ObjectAnimator
                // on the same view and property, so overlapping fades do not both drive alpha.
                alpha.setAutoCancel(true);
            }

            // at the beginning we set the visibility tag, so we know what the visibility should
            // be set to after the animation ends in case it was cancelled
            // at the end we reset the tag and set the alpha and visibility
            alpha.addListener(new AnimatorListenerAdapter() {
                // Per-animation flag. A canceled animation still receives onAnimationEnd, and this
                // flag lets that callback tell the two cases apart.
                private boolean isCanceled;

                @Override
                public void onAnimationStart(Animator animation) {
                    view.setTag(R.id.finalVisibility, visibility);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isCanceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the tag marks that no fade is pending, so the next call reads the
                    // view's real visibility.
                    view.setTag(R.id.finalVisibility, null);

                    // if the animation was canceled, don't set the alpha and visibility values
                    if (!isCanceled) {
                        // Alpha is reset to 1 even after a fade-out, so a later plain
                        // setVisibility(VISIBLE) shows the view fully opaque.
                        view.setAlpha(1);
                        view.setVisibility(visibility);
                    }
                }
            });
            animators.add(alpha);
        }

        // Only one animator is ever added, and it is played through an AnimatorSet.
        ObjectAnimator[] objectAnimators = animators.toArray(new ObjectAnimator[animators.size()]);

        animSetXY = new AnimatorSet();
        animSetXY.playTogether(objectAnimators);
        animSetXY.start();
    }

    /**
     * Sets a pressed-state foreground on the view, which must be a FrameLayout or the cast throws
     * ClassCastException. On Lollipop and later it is a ripple in the given colour with no content
     * or mask layer. Earlier versions use a state list that shows the colour only while pressed,
     * fading in and out over 200 ms.
     */
    public static void touchFeedback(View view, ColorDrawable color) {
        Drawable colorDrawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            colorDrawable = new RippleDrawable(ColorStateList.valueOf(color.getColor()), null, null);
        } else {
            // Changes the colour of the caller's drawable in place before using it as the pressed
            // state.
            color.setColor(UIUtil.getColorWithAlpha(color.getColor(), 0.75f));
            final StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.setEnterFadeDuration(200);
            stateListDrawable.setExitFadeDuration(200);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, color);
            colorDrawable = stateListDrawable;
        }
        ((FrameLayout) view).setForeground(colorDrawable);
    }
}
