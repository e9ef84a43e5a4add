/*
 * Bindable view state for a single question: title, help text, failure text, required flag and
 * typed answer, with each setter notifying observers by property id. Typing clears the failure
 * text, and a static helper sets an EditText's IME option from the mEditTextButtonDone flag.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels.base;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.widget.EditText;

import com.weldatra.advodroid.api.model.questions.Questions;

public class QuestionCardModel extends BaseObservable {

    public Questions mQuestionObject;
    private String mHelpText;
    private String mTitle;
    public String mFailureText;
    public boolean mIsRequiredQuestion;
    /**
     * Read only by initEditText to choose the IME option; false unless set.
     */
    public boolean mEditTextButtonDone = false;
    private String mAnswerText;


    @Bindable
    public void setRequiredQuestion(boolean requiredQuestion) {
        this.mIsRequiredQuestion = requiredQuestion;
        notifyPropertyChanged(24);
    }

    public void setQuestionItem(Questions mQuestionItem) {
        this.mQuestionObject = mQuestionItem;
    }

    @Bindable
    public String getTitle() {
        return this.mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        notifyPropertyChanged(42);
    }

    @Bindable
    public String getHelpText() {
        return this.mHelpText;
    }

    public void setHelpText(String mHelpText) {
        this.mHelpText = mHelpText;
        notifyPropertyChanged(21);
    }

    @Bindable
    public String getFailureText() {
        return this.mFailureText;
    }

    public void setFailureText(String mFailureText) {
        this.mFailureText = mFailureText;
        notifyPropertyChanged(17);
    }

    @Bindable
    public String getAnswerText() {
        return this.mAnswerText;
    }

    public void setAnswerText(String answerText) {
        this.mAnswerText = answerText;
        notifyPropertyChanged(1);
    }

    public String getQuestionId(){
        // Throws a NullPointerException if setQuestionItem was never called.
        return this.mQuestionObject.getId();
    }

    /**
     * Any edit clears a shown failure message; the change positions and lengths are ignored.
     */
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        this.setFailureText("");
    }

    /**
     * Applies option 6 when mEditTextButtonDone is true and 5 otherwise. The flag is read once per
     * call, so a later change to it needs another call.
     */
    public static void initEditText(EditText editText, QuestionCardModel cardModel) {
        if(cardModel.mEditTextButtonDone) {
            editText.setImeOptions(6);
        } else {
            editText.setImeOptions(5);
        }
    }
}
