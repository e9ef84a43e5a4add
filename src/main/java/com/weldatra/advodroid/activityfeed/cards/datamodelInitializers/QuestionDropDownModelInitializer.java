/*
 * Builds a drop-down question card model from a feed entry's question text, help text, required
 * flag and choices, or returns null for a null entry. Each new card starts with the
 * submission-in-process and submission-error flags set to false.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodelInitializers;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionDropDownCardModel;
import com.weldatra.advodroid.api.model.FeedResponse;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class QuestionDropDownModelInitializer {

    public static QuestionDropDownCardModel initializeQuestionDropDown(FeedResponse.Feed feed) {
        QuestionDropDownCardModel mModel = null;
        if (feed != null) {
            mModel = new QuestionDropDownCardModel();
            mModel.setTitle(feed.getAttributes().getQuestionText());
            mModel.setHelpText(feed.getAttributes().getHelpText());
            mModel.setRequiredQuestion(feed.getAttributes().getRequired());
            List<String> options = feed.getAttributes().getChoices();
            // A prompt is inserted as the first option: the help text when it is not blank,
            // otherwise the choose_an_option string resource. Choices [A, B] with no help text
            // become [prompt, A, B], so real choices start at index 1.
            if(StringUtils.isNotBlank(mModel.getHelpText())){
                options.add(0,mModel.getHelpText());
            } else{
                options.add(0,WeldaTraApplication.getInstance().getResources().getString(R.string.choose_an_option));
            }
            mModel.setOptions(options.toArray(new String[options.size()]));
            mModel.setFeedItem(feed);
            mModel.setSubmissionInProcess(false);
            mModel.setSubmissionError(false);
        }
        return mModel;
    }
}
