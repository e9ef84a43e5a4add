/*
 * Builds an onboarding card model from a feed entry, or returns null when the entry is null.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodelInitializers;

import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingCardDataModel;
import com.weldatra.advodroid.api.model.FeedResponse;

public class OnboardingCardDataModelInitializer {

    public static OnboardingCardDataModel initialize(FeedResponse.Feed feed){
        OnboardingCardDataModel mModel = null;
        if(feed != null) {
            mModel = new OnboardingCardDataModel();
            // Expects at least two buttons, and fewer make get throw IndexOutOfBoundsException.
            // The first and second buttons become button 1 and button 2, and each is stored both
            // as its text and as the whole button object.
            mModel.setButton1Text(feed.getAttributes().getButtons().get(0).getButtonText());
            mModel.setButton2Text(feed.getAttributes().getButtons().get(1).getButtonText());
            mModel.setButton1(feed.getAttributes().getButtons().get(0));
            mModel.setButton2(feed.getAttributes().getButtons().get(1));
        }
        return mModel;
    }
}
