/*
 * Free-text question card that stores the typed answer and reports a blank answer as an empty
 * string. A required question is blocked while its answer is blank, and any text change clears the
 * card's error state.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseQuestionCardModel;
import com.weldatra.advodroid.util.UIUtil;

import org.apache.commons.lang3.StringUtils;

public class QuestionTextAnswerCardModel extends BaseQuestionCardModel {

    private String mAnswerText;

    public QuestionTextAnswerCardModel(){

        Drawable errorDrawable = ContextCompat.getDrawable(WeldaTraApplication.getInstance(), R.drawable.alert_circle);
        UIUtil.tintDrawable(errorDrawable, ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.post_submission_failure));
    }

    public String getAnswerText() {
        return mAnswerText;
    }

    /**
     * Notifies data binding so bound views refresh with the new answer.
     */
    public void setAnswerText(String answerText) {
        this.mAnswerText = answerText;
        notifyPropertyChanged(1);
    }

    /**
     * Null, empty or whitespace-only answers return "": "  " becomes "", while " a " is returned
     * unchanged.
     */
    @Override
    public String getQuestionResponse() {
        String retVal = "";
        if(StringUtils.isNotBlank(mAnswerText)){
            retVal =mAnswerText;
        }
        return retVal;
    }

    /**
     * Because getQuestionResponse maps blank answers to "", the blank check here fails exactly
     * when the stored answer is blank.
     */
    @Override
    public boolean isAllowedToSubmit() {
        boolean allowToSubmit = true;
        if (getRequiredQuestion() && StringUtils.isBlank(getQuestionResponse())) {
            // Required questions are not allowed the user to submit if there is no
            // response presented on the card.
            allowToSubmit = false;
        }
        return allowToSubmit;
    }

    /**
     * The text and range arguments are ignored; every edit clears the submission error and failure
     * text, so a shown error disappears once the user types.
     */
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        setSubmissionError(false);
        setFailureText("");
    }

}
