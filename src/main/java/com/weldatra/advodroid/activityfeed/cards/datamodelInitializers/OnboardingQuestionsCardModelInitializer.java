/*
 * Passes a feed entry's question list to the constructor of an onboarding questions card model,
 * returning null when the entry is null.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodelInitializers;

import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel;
import com.weldatra.advodroid.api.model.FeedResponse;

public class OnboardingQuestionsCardModelInitializer {

    public static OnboardingQuestionsCardDataModel initialize(FeedResponse.Feed feed){
        OnboardingQuestionsCardDataModel mModel = null;
        if(feed != null) {
            mModel = new OnboardingQuestionsCardDataModel(feed.getAttributes().getQuestions());
        }

        return mModel;
    }
}
