/*
 * Article-style card for an onboarding video that keeps a feed item, title, description and button
 * text. setBackGroundImage loads the feed item's background image into an ImageView with Glide and
 * reveals the play button when loading ends or is skipped. dismissCard records the welcome video
 * as watched through a background job and removes the card from the feed. setFeedItem must run
 * before getCardId, dismissCard or setBackGroundImage, since they read mFeedItem.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activityfeed.fragments.FeedFragment;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.events.NoNetworkEvent;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.job.useractions.UpdateProgramMemberShipJob;
import com.weldatra.advodroid.model.ProgramMembership;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.Util;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class OnboardingVideoCardDataModel extends ArticleCardModel {

    private String mDescription;
    public String mButton1Text;
    public ApiButtonModel mButton1;
    public FeedResponse.Feed mFeedItem;
    private String mTitleText;

    /**
     * Filled by the inject call in the constructor.
     */
    @Inject
    ApiJobManager mApiJobManager;

    public OnboardingVideoCardDataModel() {
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
    }

    @Override
    public String getTitleText() {
        return mTitleText;
    }

    /**
     * Each setter notifies data binding of its property id so bound views refresh.
     */
    @Override
    public void setTitleText(String titleText) {
        this.mTitleText = titleText;
        notifyPropertyChanged(43);
    }

    @Override
    public String getDescriptionText() {
        return mDescription;
    }

    @Override
    public void setDescriptionText(String descriptionText) {
        this.mDescription = descriptionText;
        notifyPropertyChanged(12);
    }

    /**
     * Glide.clear first cancels any earlier load into the image view, so a reused view does not
     * show another card's image. The spinner, image and overlay become visible at once. A
     * non-blank, valid URL is loaded with cross-fade, source disk caching and center crop. Success
     * and failure both hide the spinner and show the play button. An unusable URL skips loading
     * and does the same directly.
     */
    public static void setBackGroundImage(final ImageView backGroundImageView, final ImageView backGroundoverlay,
                                          final ProgressBar progressBar, OnboardingVideoCardDataModel model, final ImageView playButton) {
        final Context context = backGroundImageView.getContext();
        OnboardingVideoCardDataModel mModel = model;
        Glide.clear(backGroundImageView);
        progressBar.setVisibility(View.VISIBLE);
        backGroundImageView.setVisibility(View.VISIBLE);
        backGroundoverlay.setVisibility(View.VISIBLE);
        if(StringUtils.isNotBlank(mModel.mFeedItem.getBackgroundImageUrl())
                && Util.isValidUrl(mModel.mFeedItem.getBackgroundImageUrl())){
        Glide.with(context)
                .load(mModel.mFeedItem.getBackgroundImageUrl())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                        // Returning false lets Glide carry on with its default handling of the
                        // result.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(backGroundImageView);
        } else {
            progressBar.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Offline, it posts NoNetworkEvent and the card stays. Otherwise the request holds one
     * membership flagged as having watched the welcome video, the job is queued with the action
     * "dismiss" and the current membership id, and the card is removed from the feed at once
     * without waiting for the job. mButtonHandler must be a FeedFragment, or the cast throws
     * ClassCastException.
     */
    public void dismissCard(View view, Fragment mButtonHandler) {
        if (!Util.isNetworkConnected(view.getContext())) {
            EventBus.getDefault().post(new NoNetworkEvent());
            return;
        }
        ProgramMembership programMembership = new ProgramMembership();
        programMembership.setWelcomeVideoWatched(true);
        ProgramMembershipRequestResponse request = new ProgramMembershipRequestResponse();
        List<ProgramMembership> programMemberships = request.getProgramMemberships();
        programMemberships.add(programMembership);
        UpdateProgramMemberShipJob job = new UpdateProgramMemberShipJob(StateManager.getSessionId(WeldaTraApplication.getInstance()), getCardId(),"dismiss", JsonUtil.objToString(request), StateManager.getCurrentProgramMembershipId(WeldaTraApplication.getInstance()));
        mApiJobManager.addJobInBackground(job);
        ((FeedFragment)mButtonHandler).removeItemFromFeed(getCardId());
    }

    public String getButton1Text() {
        return mButton1Text;
    }

    @Override
    public String getCardType() {
        return null;
    }

    /**
     * Throws NullPointerException if no feed item has been set.
     */
    @Override
    public String getCardId() {
        return mFeedItem.getId();
    }

    @Override
    public FeedResponse.Feed getFeedItem() {
        return mFeedItem;
    }

    @Override
    public void setFeedItem(FeedResponse.Feed feedItem) {
        this.mFeedItem = feedItem;
    }
}
