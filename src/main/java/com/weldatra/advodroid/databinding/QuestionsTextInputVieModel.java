/*
 * Binds one text-answer question card to a QuestionTextAnswerCardModel and a FeedFragment button
 * handler. Setters and observed field changes of the model set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits under the object lock and refreshes
 * only the views whose bits are set. Text typed into the answer box flows back to the model
 * through mAnswerTextChanged and OnTextChangedImpl, while card, save and dismiss clicks all arrive
 * in _internalCallbackOnClick and are forwarded to the model. bind checks the root view's tag
 * before it builds an instance.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;

import com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionTextAnswerCardModel;
import com.weldatra.advodroid.activityfeed.fragments.FeedFragment;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the click-callback Listener so that the three OnClickListener instances built in the
 * constructor route clicks back here by source id.
 */
public class QuestionsTextInputVieModel extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id table for this
     * card.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.Button buttonDismiss;
    public final android.widget.Button buttonSave;
    public final android.widget.TextView errorMessage;
    public final android.widget.ProgressBar loading;
    private final android.support.v7.widget.CardView cardView;
    private final android.widget.RelativeLayout container;
    private final android.widget.EditText answerInput;
    public final android.widget.TextView ratingCardBody1;
    // variables
    private FeedFragment mButtonHandler;
    /**
     * The only observed variable: setData registers it as local field 0, so its property changes
     * reach onFieldChange.
     */
    private QuestionTextAnswerCardModel mData;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Created the first time executeBindings runs with non-null data, then reused with its model
     * swapped on each later pass.
     */
    private OnTextChangedImpl mTextChangedListener;
    /**
     * Inverse half of the two-way answer-text binding, handed to setTextWatcher. It copies the
     * EditText's current text into data; while data is null the typed text is stored nowhere.
     */
    private InverseBindingListener mAnswerTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.answerText
            //         is data.setAnswerText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(answerInput);
            // localize variables for thread safety
            // data
            com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionTextAnswerCardModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                data.setAnswerText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Bit set of pending view updates: 0x1 data replaced or wholly changed, 0x2 button handler,
     * 0x4 submissionInProcess, 0x8 failureText, 0x10 submissionError, 0x20 answerText, 0x40 full
     * refresh. It starts at -1 (every bit) so bindings count as pending even before invalidateAll
     * narrows it.
     */
    private long mDirtyFlags = -1L;

    public QuestionsTextInputVieModel(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observed local fields; only data (field 0) is observed.
        super(bindingComponent, root, 1);
        // 8 is the number of bound views, and the indices below are their positions in that array,
        // with index 0 the root card.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.buttonDismiss = (android.widget.Button) bindings[6];
        // Each tag is cleared once the view is held in its field.
        this.buttonDismiss.setTag(null);
        this.buttonSave = (android.widget.Button) bindings[5];
        this.buttonSave.setTag(null);
        this.errorMessage = (android.widget.TextView) bindings[2];
        this.errorMessage.setTag(null);
        this.loading = (android.widget.ProgressBar) bindings[7];
        this.loading.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[3];
        this.container.setTag(null);
        this.answerInput = (android.widget.EditText) bindings[4];
        this.answerInput.setTag(null);
        this.ratingCardBody1 = (android.widget.TextView) bindings[1];
        this.ratingCardBody1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Source ids select the case in _internalCallbackOnClick: 1 for the card, 2 for save and 3
        // for dismiss.
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Schedules the first full bind, so every view, including the click listeners, is set up.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask tested in executeBindings, so the next pass refreshes
            // every view and reattaches the save and dismiss listeners. Assigning rather than
            // OR-ing also drops the initial -1.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry by variable id: 7 goes to the button handler and 11 to the data model,
     * matching the ids each setter notifies. Any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setButtonHandler((FeedFragment) variable);
        }
        else if (11 == variableId) {
            setData((QuestionTextAnswerCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x2, but no mask in executeBindings contains 0x2, so no view is redrawn. The new
     * handler is simply read from the field on the next dismiss click.
     */
    public void setButtonHandler(FeedFragment ButtonHandler) {
        this.mButtonHandler = ButtonHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setData(QuestionTextAnswerCardModel Data) {
        // Moves observation from the previous model to the new one as local field 0, so later
        // property changes of the new model land in onChangeData.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 is in every data mask, so the next pass reloads every model-driven view but
            // leaves the save and dismiss listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (data) is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((QuestionTextAnswerCardModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the model's changed property to one dirty bit and returns true so a rebind follows.
     * Unknown field ids return false and leave the views untouched. Example: an answer-text change
     * sets only 0x20, which passes just the 0x61 mask, so only the answer box is rewritten.
     */
    private boolean onChangeData(QuestionTextAnswerCardModel Data, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // answer text
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // failure text
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // submission error
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // submission in process
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHelpText = null;
        java.lang.String dataFailureText = null;
        java.lang.String dataAnswerText = null;
        com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
        // Fields are copied once to locals so the whole pass works on one model even if a setter
        // runs meanwhile.
        com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionTextAnswerCardModel data = mData;
        int dataSubmissionInProcess3Int4Int1 = 0;
        boolean stringUtilsIsNotBlankDataFailureText = false;
        boolean dataRequiredQuestion = false;
        boolean dataSubmissionInProcess = false;
        android.graphics.drawable.Drawable dataSubmissionErrorAnswerInputAndroidDrawableGradientEditorErrorAnswerInputAndroidDrawableGradientSpinner = null;
        int dataRequiredQuestion8Int0 = 0;
        java.lang.String dataTitle = null;
        com.weldatra.advodroid.databinding.QuestionsTextInputVieModel.OnTextChangedImpl dataJavaLangObjectNullMDataInstanceOfComWeldatraAdvodroidActivityfeedCardsDatamodelsQuestionTextAnswerCardModelMTextChangedListenerMTextChangedListenerSetValueData = null;
        boolean dataSubmissionError = false;
        int stringUtilsIsNotBlankDataFailureText0Int8Int = 0;
        boolean dataSubmissionInProcessInt4Int8Int1Int = false;

        // 0x7d is every bit except 0x2, so a handler-only change reads no model values.
        if ((dirtyFlags & 0x7dL) != 0) {
                // Answer text is read on a full refresh, a new model or an answer-text change.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (data != null) {
                            // read data.answerText
                            dataAnswerText = data.getAnswerText();
                        }
                }
                // 0x41 covers only a new model or a full refresh: help text, title, the required
                // flag and the text-change forwarder have no field change of their own in
                // onChangeData.
                if ((dirtyFlags & 0x41L) != 0) {
                        if (data != null) {
                            // read data.helpText
                            dataHelpText = data.getHelpText();
                            // read data
                            dataJavaLangObjectNullMDataInstanceOfComWeldatraAdvodroidActivityfeedCardsDatamodelsQuestionTextAnswerCardModelMTextChangedListenerMTextChangedListenerSetValueData = ((mTextChangedListener == null) ? (mTextChangedListener = new OnTextChangedImpl()) : mTextChangedListener).setValue(data);
                            // read data.title
                            dataTitle = data.getTitle();
                            // read data.requiredQuestion
                            dataRequiredQuestion = data.getRequiredQuestion();
                        }
                        // The bits OR-ed here and in the similar blocks below go only into the
                        // local copy and record which branch was taken; mDirtyFlags is not
                        // touched.
                        if ((dirtyFlags & 0x41L) != 0) {
                            if (dataRequiredQuestion) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }


                        // read data.requiredQuestion ? View.GONE : View.VISIBLE
                        dataRequiredQuestion8Int0 = ((dataRequiredQuestion) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // 0x45: submissionInProcess drives the enabled state of both buttons, the card
                // click and the answer box, and the loading bar's visibility. With null data the
                // flag stays false, so the controls are enabled and the bar is hidden.
                if ((dirtyFlags & 0x45L) != 0) {

                        if (data != null) {
                            // read data.submissionInProcess
                            dataSubmissionInProcess = data.getSubmissionInProcess();
                        }
                        if ((dirtyFlags & 0x45L) != 0) {
                            if (dataSubmissionInProcess) {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x2000L;
                            }
                        }


                        // read data.submissionInProcess ? View.VISIBLE : View.INVISIBLE
                        dataSubmissionInProcess3Int4Int1 = ((dataSubmissionInProcess) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        // read !data.submissionInProcess
                        dataSubmissionInProcessInt4Int8Int1Int = !dataSubmissionInProcess;
                }
                // 0x49: failure text. StringUtils.isNotBlank is false for null, empty or
                // whitespace-only text, so a failure text of a single space, for example, keeps
                // errorMessage GONE.
                if ((dirtyFlags & 0x49L) != 0) {

                        if (data != null) {
                            // read data.failureText
                            dataFailureText = data.getFailureText();
                        }


                        // read StringUtils.isNotBlank(data.failureText)
                        stringUtilsIsNotBlankDataFailureText = StringUtils.isNotBlank(dataFailureText);
                        if ((dirtyFlags & 0x49L) != 0) {
                            if (stringUtilsIsNotBlankDataFailureText) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        // read StringUtils.isNotBlank(data.failureText) ? View.VISIBLE : View.GONE
                        stringUtilsIsNotBlankDataFailureText0Int8Int = ((stringUtilsIsNotBlankDataFailureText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x51: submissionError picks the container background, gradient_editor_error when
                // true and gradient_spinner otherwise; with null data the spinner gradient is
                // used.
                if ((dirtyFlags & 0x51L) != 0) {

                        if (data != null) {
                            // read data.submissionError
                            dataSubmissionError = data.getSubmissionError();
                        }
                        if ((dirtyFlags & 0x51L) != 0) {
                            if (dataSubmissionError) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }


                        // read data.submissionError ? @drawable/gradient_editor_error : @drawable/gradient_spinner
                        dataSubmissionErrorAnswerInputAndroidDrawableGradientEditorErrorAnswerInputAndroidDrawableGradientSpinner = ((dataSubmissionError) ? (getDrawableFromResource(container, com.weldatra.advodroid.R.drawable.gradient_editor_error)) : (getDrawableFromResource(container, com.weldatra.advodroid.R.drawable.gradient_spinner)));
                }
        }

        // While a submission is in process, every input is disabled and the loading bar is shown.
        // INVISIBLE rather than GONE keeps the bar's layout space when idle.
        if ((dirtyFlags & 0x45L) != 0) {

            this.buttonDismiss.setEnabled(dataSubmissionInProcessInt4Int8Int1Int);
            this.buttonSave.setEnabled(dataSubmissionInProcessInt4Int8Int1Int);
            this.loading.setVisibility(dataSubmissionInProcess3Int4Int1);
            // setOnClick attaches mCallback1 and sets clickable from the same flag, so the card
            // ignores taps during a submission.
            ViewBindingAdapter.setOnClick(this.cardView, mCallback1, dataSubmissionInProcessInt4Int8Int1Int);
            this.answerInput.setEnabled(dataSubmissionInProcessInt4Int8Int1Int);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // A required question hides the dismiss button entirely (GONE), so the card offers no
            // dismiss for it.
            this.buttonDismiss.setVisibility(dataRequiredQuestion8Int0);
            this.answerInput.setHint(dataHelpText);
            // Installs only the on-change forwarder, which is null when data is null, plus
            // mAnswerTextChanged; the before-change and after-change callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.answerInput, (TextViewBindingAdapter.BeforeTextChanged)null, dataJavaLangObjectNullMDataInstanceOfComWeldatraAdvodroidActivityfeedCardsDatamodelsQuestionTextAnswerCardModelMTextChangedListenerMTextChangedListenerSetValueData, (TextViewBindingAdapter.AfterTextChanged)null, mAnswerTextChanged);
            TextViewBindingAdapter.setText(this.ratingCardBody1, dataTitle);
        }
        // Only a full refresh (0x40) reattaches the save and dismiss listeners; they read data and
        // the handler at click time, not here.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonDismiss.setOnClickListener(mCallback3);
            this.buttonSave.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.errorMessage.setVisibility(stringUtilsIsNotBlankDataFailureText0Int8Int);
            TextViewBindingAdapter.setText(this.errorMessage, dataFailureText);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            ViewBindingAdapter.setBackground(this.container, dataSubmissionErrorAnswerInputAndroidDrawableGradientEditorErrorAnswerInputAndroidDrawableGradientSpinner);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Runs after the watchers above were installed, so new text set here can reach the new
            // forwarder and mAnswerTextChanged.
            TextViewBindingAdapter.setText(this.answerInput, dataAnswerText);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mData, and for dismiss also mButtonHandler, once into locals, and does
        // nothing while data is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionTextAnswerCardModel data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.onCardClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionTextAnswerCardModel data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.onSaveClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // buttonHandler
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                // data
                com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionTextAnswerCardModel data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {



                    // The handler is passed through as it stands and is null if setButtonHandler
                    // was never called.
                    data.dismissQuestions(callbackArg_0, buttonHandler);
                }
                break;
            }
        }
    }
    /**
     * Throws a RuntimeException unless the view carries exactly the expected layout tag. A null
     * tag also fails and prints as null in the message.
     */
    public static QuestionsTextInputVieModel bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/question_text_input_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionsTextInputVieModel(bindingComponent, view);
    }
    /**
     * Forwards EditText on-change events to whichever model was last given to setValue.
     */
    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private QuestionTextAnswerCardModel value;
        public OnTextChangedImpl setValue(QuestionTextAnswerCardModel value) {
            this.value = value;
            // Returns null for a null model, so a caller that passes the result to setTextWatcher
            // attaches no forwarder.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Requires setValue to have been called with a non-null model first.
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
}
