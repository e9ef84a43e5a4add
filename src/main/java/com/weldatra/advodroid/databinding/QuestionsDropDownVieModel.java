/*
 * Connects a question card layout to a QuestionDropDownCardModel. The card holds a title, a
 * drop-down spinner, save and dismiss buttons, a progress bar and an error message. setData stores
 * the model, subscribes to its change notices and marks bits in the shared mDirtyFlags word, and
 * onChangeData maps each field notice to its own bit. executeBindings later takes and clears those
 * bits under a lock, reads only the model fields they cover and pushes the values into the views.
 * Data flows back through the spinner's inverse listener, which writes the selected position into
 * the model, and through the save click, which is forwarded to the model.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AbsSpinnerBindingAdapter;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionDropDownCardModel;

import org.apache.commons.lang3.StringUtils;

public class QuestionsDropDownVieModel extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both tables stay null: the layout has no included layouts and no views bound by ID alone, so
     * mapBindings finds every view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final Button buttonDismiss;
    public final Button buttonSave;
    public final TextView errorMessage;
    public final ProgressBar loading;
    /**
     * The card root and the RelativeLayout around the spinner; only the layout's background is
     * data-driven, swapping with data.submissionError.
     */
    private final CardView mboundView0;
    private final RelativeLayout mboundView3;
    public final TextView ratingCardBody1;
    public final Spinner ratingCardUserRating1;
    /**
     * The current model, possibly null. Every reader copies it into a local and checks for null. A
     * null model leaves each view at its default: null text, enabled buttons, dismiss visible,
     * error gone, position 0.
     */
    private QuestionDropDownCardModel mData;
    // Inverse binding: writes the spinner selection back into data.position
    private InverseBindingListener ratingCardUserRating1androidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.position
            int dataPosition = ratingCardUserRating1.getSelectedItemPosition();
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            QuestionDropDownCardModel data = mData;



            // The field is read once into a local, so a concurrent setData cannot change the model
            // between the null check and the write.
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {



                // If the model then raises a change notice for its position, onChangeData sets
                // 0x10 and the next pass sets the spinner to the same position it already shows.
                data.setPosition(dataPosition);
            }
        }
    };

    public QuestionsDropDownVieModel(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects: only the model, held in slot 0, as used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Collects the 8 tagged views into an array by their binding index. Clearing each tag
        // afterwards removes the markers used for this lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.buttonDismiss = (Button) bindings[6];
        this.buttonDismiss.setTag(null);
        this.buttonSave = (Button) bindings[5];
        this.buttonSave.setTag(null);
        this.errorMessage = (TextView) bindings[2];
        this.errorMessage.setTag(null);
        this.loading = (ProgressBar) bindings[7];
        this.loading.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.ratingCardBody1 = (TextView) bindings[1];
        this.ratingCardBody1.setTag(null);
        this.ratingCardUserRating1 = (Spinner) bindings[4];
        this.ratingCardUserRating1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40 rather than OR-ing it in. Every mask tested in executeBindings
                // contains 0x40, so one full pass rereads all model fields and writes every view,
                // listeners included.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag word is consulted, since there are no included bindings with pending
            // work of their own. The initial all-ones value counts as pending until the first pass
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 11, the data variable, is accepted. Any other id returns false so the caller can
        // tell the variable does not belong to this layout.
        switch (variableId) {
            // data
            case 11 :
                setData((QuestionDropDownCardModel) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(QuestionDropDownCardModel Data) {
        // Moves the slot 0 subscription from the previous model to the new one before storing it,
        // so notices from an old model stop marking this binding dirty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is part of every data mask in executeBindings, so a new model refreshes
            // every field-dependent view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((QuestionDropDownCardModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(QuestionDropDownCardModel Data, int fieldId) {
        // Field id 0 is a notice that the whole object changed. It sets 0x1 and so refreshes
        // everything, including the title and requiredQuestion, which have no bit of their own.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // An unrecognised field id returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data.failureText
        String dataFailureText = null;
        // data.options
        String[] dataOptions = null;
        // field element android:drawable
        Drawable androidDrawableSubmissionErrorGradientEditorErrorMBoundView3AndroidDrawableGradientSpinner = null;
        // field element android:visibility
        int androidVisibilityRequiredQuestion8AndroidVisibilityRequiredQuestion0 = 0;
        // field element type
        int uIvisibilityDataSubmissionInProcessVisibleInvisible = 0;
        // field element android:enabled
        boolean dataSubmissionInProcessBooleanFalseDataSubmissionInProcessDataSubmissionInProcess = false;
        // field element android:visibility
        int androidVisibilityDataFailureTextIsNotBlank0Gone = 0;
        // data.position
        int dataPosition = 0;
        // field element android:background
        Drawable androidBackgroundSubmissionErrorNullGradientEditorErrorAndroidBackgroundGradientSpinner = null;
        // data
        QuestionDropDownCardModel data = mData;
        // data.submissionInProcess
        boolean dataSubmissionInProcess = false;
        // data.requiredQuestion
        boolean dataRequiredQuestion = false;
        // data.title
        String dataTitle = null;
        // data.submissionError
        boolean dataSubmissionError = false;



        // 0x7f covers the six data-related bits and the full-bind bit. If none of them is set, no
        // model field is read.
        if ((dirtyFlags & 0x7fL) != 0) {
                        if ((dirtyFlags & 0x41L) != 0) {

                                if (data != null) {
                                    // read data.title
                                    dataTitle = data.getTitle();
                                    // read data.requiredQuestion
                                    dataRequiredQuestion = data.getRequiredQuestion();
                                }
                if((dirtyFlags & 0x41L) != 0) {
                    if(dataRequiredQuestion) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                        // read data.requiredQuestion ? View.GONE : View.VISIBLE
                        androidVisibilityRequiredQuestion8AndroidVisibilityRequiredQuestion0 = ((dataRequiredQuestion) ? (View.GONE) : (View.VISIBLE));
                    }
                        // For example, a notice with id 41 sets 0x8. Because 0x8 & 0x49 is
                        // nonzero, this block rereads submissionInProcess, while 0x8 & 0x41 is
                        // zero, so the title is not reread.
                        if ((dirtyFlags & 0x49L) != 0) {

                                if (data != null) {
                                    // read data.submissionInProcess
                                    dataSubmissionInProcess = data.getSubmissionInProcess();
                                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(dataSubmissionInProcess) {
                            dirtyFlags |= 0x100L;
                                                dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                                                dirtyFlags |= 0x2000L;
                    }
                }


                        // read data.submissionInProcess ? View.VISIBLE : View.INVISIBLE
                        uIvisibilityDataSubmissionInProcessVisibleInvisible = ((dataSubmissionInProcess) ? (View.VISIBLE) : (View.INVISIBLE));
                // read !data.submissionInProcess
                dataSubmissionInProcessBooleanFalseDataSubmissionInProcessDataSubmissionInProcess = !dataSubmissionInProcess;
            }
                        if ((dirtyFlags & 0x51L) != 0) {

                                if (data != null) {
                                    // read data.position
                                    dataPosition = data.getPosition();
                                }
                    }
                        // Mask 0x43 is data, failureText or a full pass.
                        if ((dirtyFlags & 0x43L) != 0) {

                                if (data != null) {
                                    // read data.failureText
                                    dataFailureText = data.getFailureText();
                                }


                        // read StringUtils.isNotBlank(data.failureText)
                        boolean dataFailureTextIsNotBlank = StringUtils.isNotBlank(dataFailureText);
                if((dirtyFlags & 0x43L) != 0) {
                    if(dataFailureTextIsNotBlank) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                        // read StringUtils.isNotBlank(data.failureText) ? View.VISIBLE : View.GONE
                        androidVisibilityDataFailureTextIsNotBlank0Gone = ((dataFailureTextIsNotBlank) ? (View.VISIBLE) : (View.GONE));
                    }
                        if ((dirtyFlags & 0x45L) != 0) {

                                if (data != null) {
                                    // read data.submissionError
                                    dataSubmissionError = data.getSubmissionError();
                                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(dataSubmissionError) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                        // read data.submissionError ? @drawable/gradient_editor_error : @drawable/gradient_spinner
                        androidBackgroundSubmissionErrorNullGradientEditorErrorAndroidBackgroundGradientSpinner = ((dataSubmissionError) ? (getDrawableFromResource(mboundView3, R.drawable.gradient_editor_error)) : (getDrawableFromResource(mboundView3, R.drawable.gradient_spinner)));
                androidDrawableSubmissionErrorGradientEditorErrorMBoundView3AndroidDrawableGradientSpinner = androidBackgroundSubmissionErrorNullGradientEditorErrorAndroidBackgroundGradientSpinner;
            }
                        if ((dirtyFlags & 0x61L) != 0) {

                                if (data != null) {
                                    // read data.options
                                    dataOptions = data.getOptions();
                                }
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x49L) != 0) {

            // The dismiss button, the save button and the spinner share one enabled value, the
            // negation of submissionInProcess.
            this.buttonDismiss.setEnabled(dataSubmissionInProcessBooleanFalseDataSubmissionInProcessDataSubmissionInProcess);
            this.buttonSave.setEnabled(dataSubmissionInProcessBooleanFalseDataSubmissionInProcessDataSubmissionInProcess);
            this.loading.setVisibility(uIvisibilityDataSubmissionInProcessVisibleInvisible);
            this.ratingCardUserRating1.setEnabled(dataSubmissionInProcessBooleanFalseDataSubmissionInProcessDataSubmissionInProcess);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.buttonDismiss.setVisibility(androidVisibilityRequiredQuestion8AndroidVisibilityRequiredQuestion0);
            TextViewBindingAdapter.setText(this.ratingCardBody1, dataTitle);
        }
        // The listeners do not depend on model values: they read mData when an event fires. So
        // they are attached only on a full pass and survive a change of model.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonSave.setOnClickListener(mCallback1);
            // Both selection callbacks are null, so a user selection reaches the model only
            // through the inverse listener, which updates data.position.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.ratingCardUserRating1, (AdapterViewBindingAdapter.OnItemSelected) null, (AdapterViewBindingAdapter.OnNothingSelected) null, ratingCardUserRating1androidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.errorMessage.setVisibility(androidVisibilityDataFailureTextIsNotBlank0Gone);
            TextViewBindingAdapter.setText(this.errorMessage, dataFailureText);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView3, androidDrawableSubmissionErrorGradientEditorErrorMBoundView3AndroidDrawableGradientSpinner);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The options array becomes the spinner's entries. A null array comes from a null
            // model or null options.
            AbsSpinnerBindingAdapter.setEntries(this.ratingCardUserRating1, dataOptions);
        }
        // The selection is applied after the entries of the same pass, because new entries bring a
        // new adapter, which selects the first item. A position beyond the new entries depends on
        // the spinner's own handling.
        if ((dirtyFlags & 0x51L) != 0) {

            AdapterViewBindingAdapter.setSelectedItemPosition(this.ratingCardUserRating1, dataPosition);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        QuestionDropDownCardModel data = mData;
        // sourceId is not checked because save, created with id 1, is the only click source.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            // The clicked view is passed on. With no model set, the click does nothing.
            data.onSaveClicked(callbackArg_0);
        }
    }
    public static QuestionsDropDownVieModel bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Only a root carrying this layout tag is accepted. A null or different tag throws before
        // any view lookup happens.
        if(!"layout/question_drop_down_card_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new QuestionsDropDownVieModel(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Assigned once in the constructor and shared by every full pass that attaches it to the save
     * button.
     */
    private final View.OnClickListener mCallback1;

    /* flag mapping
        0x1L: data
        0x2L: data.failureText
        0x4L: data.submissionError
        0x8L: data.submissionInProcess
        0x10L: data.position
        0x20L: data.options
        0x40L: all bindings
        0x80L / 0x100L, 0x2000L / 0x4000L: data.submissionInProcess false / true
        0x200L / 0x400L: data.submissionError false / true
        0x800L / 0x1000L: StringUtils.isNotBlank(data.failureText) false / true
        0x8000L / 0x10000L: data.requiredQuestion false / true
    */
}
