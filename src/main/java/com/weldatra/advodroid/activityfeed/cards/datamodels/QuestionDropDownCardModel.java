/*
 * Drop-down question holding the option strings and the selected index. The response is the option
 * at that index. Index 0 counts as no choice for required questions, and choosing any position
 * clears the card's error state.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseQuestionCardModel;
import com.weldatra.advodroid.util.UIUtil;

public class QuestionDropDownCardModel extends BaseQuestionCardModel  {

    private String[] mOptions;
    private int mPosition;

    public QuestionDropDownCardModel(){
        Drawable errorDrawable = ContextCompat.getDrawable(WeldaTraApplication.getInstance(), R.drawable.alert_circle);
        UIUtil.tintDrawable(errorDrawable, ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.post_submission_failure));
    }

    public String[] getOptions() {
        return mOptions;
    }

    public void setOptions(String[] options) {
        this.mOptions = options;
        notifyPropertyChanged(27);
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Needs options set and the position within range; otherwise the array access throws.
     */
    @Override
    public String getQuestionResponse() {
        return mOptions[mPosition];
    }

    /**
     * A required question at position 0 is blocked, so its first option can never count as a valid
     * answer; any index of 1 or more passes.
     */
    @Override
    public boolean isAllowedToSubmit() {
        boolean allowToSubmit = true;
        if (getRequiredQuestion() && getPosition() == 0) {
            // Required questions are not allowed the user to submit if there is no
            // response presented on the card.
            allowToSubmit = false;
        }
        return allowToSubmit;
    }

    /**
     * Clearing the error flag and text before notifying makes a shown error vanish as soon as the
     * user picks an option.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        setSubmissionError(false);
        setFailureText("");
        notifyPropertyChanged(31);
    }
}
