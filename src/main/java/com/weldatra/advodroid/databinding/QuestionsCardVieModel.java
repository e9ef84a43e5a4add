/*
 * Binds a question card layout to a QuestionCardModel: the title goes into one TextView, the
 * failure text and its visibility into an error TextView, and the help text as hint and the answer
 * text into an EditText. Edits flow back two ways: answerTextAttrChanged writes the EditText
 * contents into setAnswerText, and an OnTextChangedImpl forwards each raw text change to the
 * model's onTextChanged. Property notifications from the model set one bit per property in
 * mDirtyFlags. executeBindings then refreshes only the views whose masks match, while replacing
 * the model or calling invalidateAll refreshes everything and reruns initEditText and the watcher
 * setup.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class QuestionsCardVieModel extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.LinearLayout emailLayout;
    public final android.widget.TextView errorMessage;
    private final android.widget.EditText answerInput;
    public final android.widget.TextView ratingCardBody1;
    // listeners
    private com.weldatra.advodroid.databinding.QuestionsCardVieModel.OnTextChangedImpl mDataOnTextChanged;
    // variables
    private com.weldatra.advodroid.activityfeed.cards.datamodels.base.QuestionCardModel mData;
    // control flags
    private long mDirtyFlags = -1L;

    public QuestionsCardVieModel(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Collects 4 tagged views: index 0 is the root layout, 1 the title text, 2 the error text
        // and 3 the answer input.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emailLayout = (android.widget.LinearLayout)bindings[0];
        this.emailLayout.setTag(null);
        this.errorMessage = (android.widget.TextView)bindings[2];
        this.errorMessage.setTag(null);
        this.answerInput = (android.widget.EditText)bindings[3];
        this.answerInput.setTag(null);
        this.ratingCardBody1 = (android.widget.TextView)bindings[1];
        this.ratingCardBody1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask in executeBindings, so the next pass rewrites all
                // views and reinstalls the watcher.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 11: data
            if (11 == variableId) {
                setData((com.weldatra.advodroid.activityfeed.cards.datamodels.base.QuestionCardModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setData(com.weldatra.advodroid.activityfeed.cards.datamodels.base.QuestionCardModel Data) {
        // Registers Data under local id 0 so its property notifications reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.weldatra.advodroid.activityfeed.cards.datamodels.base.QuestionCardModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.weldatra.advodroid.activityfeed.cards.datamodels.base.QuestionCardModel Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the whole model changed (0x1); the other cases map one property to
            // one bit: answerText 0x10, failureText 0x4, helpText 0x8, title 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // answerText
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // failureText
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // helpText
            case 21: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // title
            case 42: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes made during this pass set fresh bits for
            // another pass.
            mDirtyFlags = 0;
        }
        int dataFailureTextBlankViewVISIBLEViewGONE = 0;
        java.lang.String dataAnswerText = null;
        java.lang.String dataFailureText = null;
        java.lang.String dataTitle = null;
        java.lang.String dataHelpText = null;
        com.weldatra.advodroid.databinding.QuestionsCardVieModel.OnTextChangedImpl dataOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChangedNull = null;
        // field variables
        com.weldatra.advodroid.activityfeed.cards.datamodels.base.QuestionCardModel data = mData;
        boolean dataFailureTextBlank = false;

        // 0x3f covers every stored bit, so the property reads are skipped only when nothing is
        // pending.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is 0x1 | 0x10 | 0x20: a new model, an answerText change or full invalidation.
            if ((dirtyFlags & 0x31L) != 0) {
                if (data != null) {
                    // read data.answerText
                    dataAnswerText = data.getAnswerText();
                }
            }
            // 0x21 means only a new model or full invalidation; the single OnTextChangedImpl is
            // pointed at the current model, and a null model leaves the OnTextChanged argument
            // null.
            if ((dirtyFlags & 0x21L) != 0) {
                if (data != null) {
                    if (mDataOnTextChanged == null) {
                        mDataOnTextChanged = new OnTextChangedImpl();
                    }
                    dataOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChangedNull = mDataOnTextChanged.setValue(data);
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
            }
            // 0x25 adds the failureText bit 0x4. isNotBlank is false for null, empty or
            // whitespace-only text, so a null model or a failure text of "  " gives GONE, and
            // "Required" gives VISIBLE.
            if ((dirtyFlags & 0x25L) != 0) {
                    if (data != null) {
                        // read data.failureText
                        dataFailureText = data.getFailureText();
                    }


                    // read org.apache.commons.lang3.StringUtils.isNotBlank(data.getFailureText())
                    dataFailureTextBlank = org.apache.commons.lang3.StringUtils.isNotBlank(dataFailureText);
                if((dirtyFlags & 0x25L) != 0) {
                    if(dataFailureTextBlank) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read org.apache.commons.lang3.StringUtils.isNotBlank(data.getFailureText()) ? View.VISIBLE : View.GONE
                    dataFailureTextBlankViewVISIBLEViewGONE = dataFailureTextBlank ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x29 adds the helpText bit 0x8.
            if ((dirtyFlags & 0x29L) != 0) {
                if (data != null) {
                    // read data.helpText
                    dataHelpText = data.getHelpText();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x25L) != 0) {

            // Visibility and text are always set together, so a hidden error view still gets the
            // current, possibly null, text.
            this.errorMessage.setVisibility(dataFailureTextBlankViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorMessage, dataFailureText);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.answerInput.setHint(dataHelpText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // In a full or new-model pass this text is set before the watcher below is replaced.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.answerInput, dataAnswerText);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // initEditText gets the input and the current model, which may be null. The watcher
            // receives only the onTextChanged handler and the inverse listener; the before and
            // after hooks stay null.
            com.weldatra.advodroid.activityfeed.cards.datamodels.base.QuestionCardModel.initEditText(this.answerInput, data);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.answerInput
            , (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, dataOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChangedNull, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , answerTextAttrChanged);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingCardBody1, dataTitle);
        }
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener answerTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads the current input text and hands it to setAnswerText on the model bound at that
        // moment; with no model the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of data.answerText
            //         is data.setAnswerText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(answerInput);
            boolean dataJavaLangObjectNull = false;
            com.weldatra.advodroid.activityfeed.cards.datamodels.base.QuestionCardModel data = mData;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setAnswerText(((java.lang.String) (callbackArg0)));
            }
        }
    };

    public static QuestionsCardVieModel bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's tag throws instead of being bound.
        if (!"layout/question_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionsCardVieModel(bindingComponent, view);
    }
    /**
     * Adapts the model's onTextChanged to the binding adapter's OnTextChanged interface, keeping
     * one model reference that setValue replaces.
     */
    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.weldatra.advodroid.activityfeed.cards.datamodels.base.QuestionCardModel value;
        public OnTextChangedImpl setValue(com.weldatra.advodroid.activityfeed.cards.datamodels.base.QuestionCardModel value) { 
            this.value = value;
            // Returning null for a null model means no handler is installed, so onTextChanged runs
            // only while value is set.
            return this.value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) { 
            // Forwards all four arguments unchanged: the text, then the start, before and count
            // values from the watcher.
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
}
