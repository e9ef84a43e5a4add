/*
 * Holds the bindable state of a question card in the activity feed and sends its answer, or a
 * dismissal, to the server as a background SubmitAnswerJob. The constructor stamps the current
 * program id on the card's QuestionsResponse and injects the job manager, so both are ready before
 * any save or dismiss. Subclasses supply the answer text and decide whether it may be submitted.
 * The card id, which becomes the question id, comes from the feed item given through setFeedItem.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels.base;

import android.app.Fragment;
import android.content.Context;
import android.databinding.Bindable;
import android.view.View;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activityfeed.fragments.FeedFragment;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.questions.QuestionsResponse;
import com.weldatra.advodroid.api.model.questions.Response;
import com.weldatra.advodroid.events.NoNetworkEvent;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.job.useractions.SubmitAnswerJob;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.UIUtil;
import com.weldatra.advodroid.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

abstract public class BaseQuestionCardModel extends BaseCardModel {

    public FeedResponse.Feed mFeedItem;
    private String mHelpText;
    private String mTitle;
    public String mFailureText;
    public boolean mIsRequiredQuestion;
    public boolean mSubmissionInProcess;
    public boolean mSubmissionError;
    /**
     * One response object per card, reused by every save and dismiss; its program id is set only
     * once, at construction.
     */
    protected QuestionsResponse mQuestionResponses = new QuestionsResponse();
    @Inject
    ApiJobManager mApiJobManager;


    public BaseQuestionCardModel() {
        mQuestionResponses.setProgramId(StateManager.getCurrentProgramId(WeldaTraApplication.getInstance()));
        // Injection runs inside the constructor, so mApiJobManager is set before any click handler
        // can use it.
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
    }


    @Bindable
    public boolean getRequiredQuestion() {
        return this.mIsRequiredQuestion;
    }

    public void setRequiredQuestion(boolean mIsRequiredQuestion) {
        this.mIsRequiredQuestion = mIsRequiredQuestion;
        notifyPropertyChanged(24);
    }

    @Bindable
    public boolean getSubmissionInProcess() {
        return mSubmissionInProcess;
    }

    public void setSubmissionError(boolean requiresSubmission) {
        this.mSubmissionError = requiresSubmission;
        notifyPropertyChanged(40);
    }

    @Bindable
    public boolean getSubmissionError() {
        return mSubmissionError;
    }

    public void setSubmissionInProcess(boolean requiresSubmission) {
        this.mSubmissionInProcess = requiresSubmission;
        notifyPropertyChanged(41);
    }

    public void setFeedItem(FeedResponse.Feed mFeedItem) {
        this.mFeedItem = mFeedItem;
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

    public abstract String getQuestionResponse();

    public abstract boolean isAllowedToSubmit();


    /**
     * When offline, this only posts a NoNetworkEvent. When online but isAllowedToSubmit is false,
     * it flags the error and shows the required message. Otherwise it hides the keyboard, stores
     * the answer under this card's id, marks the submission in progress and queues the job.
     */
    public void onSaveClicked(View view) {
        Context context = view.getContext();
        if(Util.isNetworkConnected(context)) {
            if (isAllowedToSubmit()) {
                UIUtil.hideKeyboard(view);

                Response response = new Response();
                response.setQuestionId(getCardId());
                response.setAnswerText(getQuestionResponse());
                mQuestionResponses.setResponse(response);
                setSubmissionInProcess(true);

                // The job gets the session id, the card id, the whole response serialized to JSON
                // and the action label "submit".
                SubmitAnswerJob job = new SubmitAnswerJob(StateManager.getSessionId(WeldaTraApplication.getInstance()),getCardId(), JsonUtil.objToString(mQuestionResponses), "submit");
                mApiJobManager.addJobInBackground(job);
            } else {
                setSubmissionError(true);
                setFailureText(context.getString(R.string.required));
            }
        } else {
            EventBus.getDefault().post(new NoNetworkEvent());
        }
    }

    /**
     * Like a save, but with an empty answer and the "dismiss" label, and with no isAllowedToSubmit
     * check, so a required question can still be dismissed. The card is removed from the feed
     * right after the job is queued, without waiting for it to finish. mButtonHandler must be a
     * FeedFragment, because it is cast to one.
     */
    public void dismissQuestions(View view, Fragment mButtonHandler) {
        Context context = view.getContext();

        if (Util.isNetworkConnected(context)) {
            Response response = new Response();
            response.setQuestionId(getCardId());
            response.setAnswerText("");
            mQuestionResponses.setResponse(response);
            setSubmissionInProcess(true);//to show the progress
            SubmitAnswerJob job = new SubmitAnswerJob(StateManager.getSessionId(
                    WeldaTraApplication.getInstance()), getCardId(), JsonUtil.objToString(mQuestionResponses), "dismiss");
            mApiJobManager.addJobInBackground(job);
            ((FeedFragment) mButtonHandler).removeItemFromFeed(getCardId());
        } else {
            EventBus.getDefault().post(new NoNetworkEvent());
        }




    }

    @Override
    public FeedResponse.Feed getFeedItem(){
        return mFeedItem;
    }

    /**
     * Needs setFeedItem to have been called first; with no feed item this throws a
     * NullPointerException.
     */
    @Override
    public String getCardId(){
        return mFeedItem.getId();
    }

    @Override
    public String getCardType(){
        return mFeedItem.getType();
    }
}
