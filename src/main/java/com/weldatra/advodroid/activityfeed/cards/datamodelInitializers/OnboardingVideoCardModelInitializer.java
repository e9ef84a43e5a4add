/*
 * Builds an onboarding video card model from a feed entry, or returns null when the entry is null.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodelInitializers;

import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel;
import com.weldatra.advodroid.api.model.FeedResponse;

public class OnboardingVideoCardModelInitializer {

    public static OnboardingVideoCardDataModel initializeVideoCard(FeedResponse.Feed feed){
        OnboardingVideoCardDataModel mModel = null;
        if(feed != null) {
            mModel = new OnboardingVideoCardDataModel();
            mModel.setFeedItem(feed);
            // Title and description are read from the entry itself rather than its attributes.
            // Only the first button is used, and it is written straight into the model's fields,
            // so the entry needs at least one button.
            mModel.setDescriptionText(feed.getDescription());
            mModel.setTitleText(feed.getTitle());
            mModel.mButton1Text = feed.getAttributes().getButtons().get(0).getButtonText();
            mModel.mButton1 = feed.getAttributes().getButtons().get(0);
        }
        return mModel;
    }

}
