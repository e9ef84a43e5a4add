/*
 * Turns a list of onboarding questions into one required QuestionCardModel each, held in an
 * observable list. The question_items binding adapter and EntryChangeListener mirror such a list
 * into child views of a ViewGroup, inflating the question_text layout once per entry.
 * onSaveClicked checks connectivity and that every answer is non-blank, then packs the answers in
 * list order into a JSON body and queues a background submit job. setFailures later shows
 * per-question messages keyed by question id.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ListenerUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.QuestionCardModel;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.questions.OnboardingQuestionsResponses;
import com.weldatra.advodroid.api.model.questions.Questions;
import com.weldatra.advodroid.api.model.questions.Response;
import com.weldatra.advodroid.events.NoNetworkEvent;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.job.useractions.SubmitAnswerJob;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.UIUtil;
import com.weldatra.advodroid.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class OnboardingQuestionsCardDataModel extends BaseCardModel {
    /**
     * Tag used by bindLayout when a layout lacks the expected binding variable.
     */
    private static String LOG_TAG = LogUtils.getTag(OnboardingQuestionsCardDataModel.class);
    /**
     * The constructor replaces this with the caller's list, so the initial empty list is never
     * read.
     */
    private List<Questions> mQuestions = new ArrayList<>();

    /**
     * Public so binding expressions can reach it; being an ObservableArrayList lets a tracked
     * EntryChangeListener react to later changes. Index i matches question i of mQuestions.
     */
    public ObservableArrayList<QuestionCardModel> mQuestionCardModels = new ObservableArrayList<>();

    /**
     * Null until the inject call at the end of the constructor.
     */
    @Inject
    ApiJobManager mApiJobManager;
    /**
     * Request body reused across saves: the program id is set once here, and the response list is
     * replaced on each save.
     */
    protected OnboardingQuestionsResponses mQuestionResponses = new OnboardingQuestionsResponses();

    /**
     * initializeQuestions and the program id run before injection, so nothing before the last line
     * may touch mApiJobManager.
     */
    public OnboardingQuestionsCardDataModel(List<Questions> questions) {
        mQuestions = questions;
        initializeQuestions();
        mQuestionResponses.setProgramId(StateManager.getCurrentProgramId(WeldaTraApplication.getInstance()));
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
    }

    /**
     * Every model starts required with an empty failure text. The list must hold at least one
     * question, because the last step reads index size() - 1; with three questions, indices 0 and
     * 1 keep mEditTextButtonDone false and index 2 gets true.
     */
    private void initializeQuestions() {
        for(Questions questions : mQuestions) {
            QuestionCardModel cardModel = new QuestionCardModel();
            cardModel.setTitle(questions.getQuestionText());
            cardModel.setHelpText(questions.getHelpText());
            cardModel.setFailureText("");
            cardModel.setRequiredQuestion(true);
            cardModel.setQuestionItem(questions);
            cardModel.mEditTextButtonDone = false;
            mQuestionCardModels.add(cardModel);
        }
        // on last questions Done button on editText behaves as submit button
        mQuestionCardModels.get(mQuestionCardModels.size() - 1).mEditTextButtonDone = true;
    }

    /**
     * Called by data binding with the previous and current value of question_items. The type
     * parameter is named QuestionCardModel and hides the imported class, so entries are handled as
     * plain objects.
     */
    @BindingAdapter({"question_items"})
    public static <QuestionCardModel> void setEntries(final ViewGroup target,
                                                      final List<QuestionCardModel> oldEntries, final List<QuestionCardModel> newEntries) {
        final Drawable errorDrawable = ContextCompat.getDrawable(target.getContext(), R.drawable.alert_circle);
        UIUtil.tintDrawable(errorDrawable, ContextCompat.getColor(target.getContext(), R.color.post_submission_failure));
        // Same list instance: the existing views and listener already match, so nothing is
        // rebuilt.
        if (oldEntries == newEntries) {
            return;
        }
        // The listener is stored on the ViewGroup under R.id.entryListener, so it survives between
        // binding passes.
        EntryChangeListener listener = (EntryChangeListener) ListenerUtil.getListener(target, R.id.entryListener);
        // Detaching from the old list stops its later changes from editing this ViewGroup.
        if (oldEntries != newEntries && listener != null && oldEntries instanceof ObservableList) {
            ((ObservableList) oldEntries).removeOnListChangedCallback(listener);
        }
        if (newEntries == null) {
            target.removeAllViews();
        } else {
            // Only observable lists get a tracked listener; a plain list is drawn once and later
            // edits to it are not reflected.
            if (newEntries instanceof ObservableList) {
                if (listener == null) {
                    listener = new EntryChangeListener(target, R.layout.question_text);
                    ListenerUtil.trackListener(target, listener, R.id.entryListener);
                } else {
                    listener.setLayoutId(R.layout.question_text);
                }
                if (newEntries != oldEntries) {
                    ((ObservableList) newEntries).addOnListChangedCallback(listener);
                }
            }
            // Full rebuild even when a listener is reused, so the children match the new list
            // before any incremental callback arrives.
            resetViews(target, R.layout.question_text, newEntries);
        }
    }

    /**
     * Offline, it posts NoNetworkEvent and sends nothing. Otherwise old messages are cleared
     * first, so only the current validation's messages remain. Any blank answer stops the save.
     * The job gets the session id, this card's fixed id, the JSON body and the action
     * "submit_onboarding".
     */
    public void onSaveClicked(View view) {
        Context context = view.getContext();
        if (!Util.isNetworkConnected(context)) {
            EventBus.getDefault().post(new NoNetworkEvent());
            return;
        }
        clearFailures();
        // Marks every blank answer rather than stopping at the first, so the user sees all missing
        // fields at once.
        if (!isAllowedToSubmit(context)) {
            return;
        }
        UIUtil.hideKeyboard(view);
        List<Response> responseList = new ArrayList<>();
        for (int i = 0; i < mQuestionCardModels.size(); i++) {
            QuestionCardModel questionModel = mQuestionCardModels.get(i);
            Response response = new Response();
            response.setQuestionId(questionModel.getQuestionId());
            response.setAnswerText(questionModel.getAnswerText());
            responseList.add(response);
        }
        mQuestionResponses.setResponses(responseList);
        // The body is serialized only after setResponses, so the JSON carries this save's answers.
        SubmitAnswerJob submitAnswerJob = new SubmitAnswerJob(StateManager.getSessionId(WeldaTraApplication.getInstance()), getCardId(), JsonUtil.objToString(mQuestionResponses), "submit_onboarding");
        mApiJobManager.addJobInBackground(submitAnswerJob);
    }

    /**
     * StringUtils.isBlank treats null, "" and whitespace such as "  " as missing; each one gets
     * the localized required text, and a single miss makes the result false.
     */
    public boolean isAllowedToSubmit(Context context) {
        boolean isAllowedToSubmit = true;
        for (int i = 0; i < mQuestionCardModels.size(); i++) {
            QuestionCardModel questionModel = mQuestionCardModels.get(i);
            if (StringUtils.isBlank(questionModel.getAnswerText())) {
                questionModel.setFailureText(context.getString(R.string.required));
                isAllowedToSubmit = false;
            }
        }
        return isAllowedToSubmit;
    }

    /**
     * Values are URL-decoded before display. Models whose id is absent from the map keep their
     * current text, so callers wanting a clean slate call clearFailures first.
     */
    public void setFailures(Map<String, String> validations) {
       List<QuestionCardModel> questions = new ArrayList<>();
        for (int i = 0; i < mQuestionCardModels.size(); i++) {
            QuestionCardModel questionModel = mQuestionCardModels.get(i);
            if(validations.containsKey(questionModel.getQuestionId())) {
                String failureMessage = Util.decodeURLString(validations.get(questionModel.getQuestionId()), OnboardingQuestionsCardDataModel.class.getSimpleName());
                questionModel.setFailureText(failureMessage);
            }

        }

    }

    public void clearFailures() {
        for (int i = 0; i < mQuestionCardModels.size(); i++) {
            QuestionCardModel questionModel = mQuestionCardModels.get(i);
            questionModel.setFailureText("");
        }
    }

    /**
     * Fixed id, not taken from a feed item; it is also the id passed to the submit job.
     */
    @Override
    public String getCardId() {
        return "-8";
    }

    @Override
    public String getCardType() {
        return "onboarding";
    }

    /**
     * No feed item backs this card.
     */
    @Override
    public FeedResponse.Feed getFeedItem() {
        return null;
    }

    /**
     * Keeps child i of the ViewGroup showing list item i as the observed list changes. Every
     * incremental callback does nothing while the layout id is 0.
     */
    private static class EntryChangeListener extends ObservableList.OnListChangedCallback {
        private final ViewGroup mTarget;
        private int mLayoutId;

        public EntryChangeListener(ViewGroup target, int layoutId) {
            this.mTarget = target;
            this.mLayoutId = layoutId;
        }

        public void setLayoutId(int layoutId) {
            mLayoutId = layoutId;
        }

        /**
         * Unspecified change: full rebuild.
         */
        @Override
        public void onChanged(ObservableList observableList) {
            resetViews(mTarget, mLayoutId, observableList);
        }

        @Override
        public void onItemRangeChanged(ObservableList observableList, int start, int count) {
            if (mLayoutId != 0) {
                LayoutInflater inflater = (LayoutInflater) mTarget.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int end = start + count;
                for (int i = start; i < end; i++) {
                    Object data = observableList.get(i);
                    ViewDataBinding binding = bindLayout(inflater, mTarget, mLayoutId, data);
                    binding.setVariable(11, observableList.get(i));
                    mTarget.removeViewAt(i);
                    mTarget.addView(binding.getRoot(), i);
                }
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList observableList, int start, int count) {
            if (mLayoutId != 0) {
                int end = start + count;
                LayoutInflater inflater = (LayoutInflater) mTarget.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (int i = end - 1; i >= start; i--) {
                    Object entry = observableList.get(i);
                    ViewDataBinding binding = bindLayout(inflater, mTarget, mLayoutId, entry);
                    mTarget.addView(binding.getRoot(), start);
                }
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList observableList, int from, int to, int count) {
            if (mLayoutId != 0) {
                for (int i = 0; i < count; i++) {
                    View view = mTarget.getChildAt(from);
                    mTarget.removeViewAt(from);
                    int toIndex = from > to ? to + i : to;
                    mTarget.addView(view, toIndex);
                }
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList observableList, int start, int count) {
            if (mLayoutId != 0) {
                for (int i = 0; i < count; i++) {
                    mTarget.removeViewAt(start);
                }
            }
        }
    }

    /**
     * Inflates without attaching so the caller chooses the insertion index. If the layout has no
     * matching variable, it logs a warning and still returns the binding.
     */
    private static ViewDataBinding bindLayout(LayoutInflater inflater, ViewGroup parent,
                                              int layoutId, Object entry) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        if (!binding.setVariable(11, entry)) {
            String resourceEntryName = parent.getResources().getResourceEntryName(layoutId);
            Log.w(LOG_TAG, "There is no variable 'data' in layout " + resourceEntryName);
        }
        return binding;
    }

    /**
     * Clears the ViewGroup, then appends one inflated child per entry in list order; a layout id
     * of 0 leaves it empty.
     */
    private static void resetViews(ViewGroup target, int layoutId, List entries) {
        target.removeAllViews();
        if (layoutId != 0) {
            LayoutInflater inflater = (LayoutInflater) target.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < entries.size(); i++) {
                Object entry = entries.get(i);
                ViewDataBinding binding = bindLayout(inflater, target, layoutId, entry);
                target.addView(binding.getRoot());
            }
        }
    }
}
