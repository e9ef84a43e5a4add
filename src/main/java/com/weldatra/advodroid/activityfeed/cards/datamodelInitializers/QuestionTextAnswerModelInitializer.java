/*
 * Builds a free-text question card model from a feed entry, copying the question text, help text
 * and required flag from its attributes, or returns null for a null entry.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodelInitializers;

import com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionTextAnswerCardModel;
import com.weldatra.advodroid.api.model.FeedResponse;

public class QuestionTextAnswerModelInitializer {

    public static QuestionTextAnswerCardModel initializeQuestionText(FeedResponse.Feed feed) {
        QuestionTextAnswerCardModel mModel = null;
        if (feed != null) {
            mModel = new QuestionTextAnswerCardModel();
            mModel.setTitle(feed.getAttributes().getQuestionText());
            mModel.setHelpText(feed.getAttributes().getHelpText());
            mModel.setRequiredQuestion(feed.getAttributes().getRequired());
            mModel.setFeedItem(feed);
            // Each new card starts with no submission running and no submission error.
            mModel.setSubmissionInProcess(false);
            mModel.setSubmissionError(false);
        }
        return mModel;
    }
}
