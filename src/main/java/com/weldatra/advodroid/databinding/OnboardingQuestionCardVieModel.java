/*
 * Binds an OnboardingQuestionsCardDataModel to a question card. The model's observable list
 * mQuestionCardModels is drawn into questionLayout through the model's static setEntries, and
 * clicks on the card and on the join-now button are forwarded to the model. Both the model and the
 * list it currently holds are observed, so adding or removing entries triggers a new pass.
 * setData, change events and invalidateAll set bits in mDirtyFlags, and executeBindings reads and
 * clears them. The pass keeps the previously bound list so that setEntries receives both the old
 * and the new list, and the included guest card binding is refreshed at the end of each pass.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel;

public class OnboardingQuestionCardVieModel extends ViewDataBinding implements OnClickListener.Listener{
    /**
     * Sized for the eight binding slots that mapBindings fills; the static block declares the
     * included layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    public final GuestaccessCardBinding guestCard;
    public final LinearLayout imageLayout;
    public final Button joinNow;
    public final TextView onboardingQuestionDesc;
    public final TextView onboardingQuestionTitle;
    public final CardView questionContainer;
    public final LinearLayout questionLayout;
    private OnboardingQuestionsCardDataModel mData;
    private ObservableArrayList mOldDataMQuestionCardModels;
    private long mDirtyFlags;

    private final View.OnClickListener mCallback11;

    private final View.OnClickListener mCallback12;

    private final RelativeLayout mboundView0;

    static {
        // The included guestaccess_card layout takes binding index 4, which the constructor casts
        // to GuestaccessCardBinding.
        sIncludes.setIncludes(0, new String[]{"guestaccess_card"}, new int[]{4}, new int[]{R.layout.guestaccess_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_question_title, 5);
        sViewsWithIds.put(R.id.onboarding_question_desc, 6);
        sViewsWithIds.put(R.id.image_layout, 7);
    }

    public OnboardingQuestionCardVieModel(DataBindingComponent bindingComponent, View root) {
        // Three observed local fields: slot 0 is the question list, slot 1 the nested guest card
        // binding and slot 2 the model.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.guestCard = (GuestaccessCardBinding) bindings[4];
        setContainedBinding(this.guestCard);
        this.imageLayout = (LinearLayout) bindings[7];
        this.joinNow = (Button) bindings[3];
        this.joinNow.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onboardingQuestionDesc = (TextView) bindings[6];
        this.onboardingQuestionTitle = (TextView) bindings[5];
        this.questionContainer = (CardView) bindings[1];
        this.questionContainer.setTag(null);
        this.questionLayout = (LinearLayout) bindings[2];
        this.questionLayout.setTag(null);
        setRootTag(root);
        // Source id 1 belongs to the card container and source id 2 to the join-now button, as
        // _internalCallbackOnClick expects.
        this.mCallback11 = new OnClickListener(this, 1);
        this.mCallback12 = new OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full refresh. It lies in mask 13, so the list is re-registered and
            // redrawn, and it is the only bit that attaches the click listeners.
            this.mDirtyFlags = 8;
        }
        this.guestCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.guestCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 11:
                setData((OnboardingQuestionsCardDataModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setData(OnboardingQuestionsCardDataModel Data) {
        // Registers the model in slot 2 and sets bit 4, which is in mask 13, so the next pass
        // rereads mQuestionCardModels and points slot 0 at that list.
        updateRegistration(2, Data);
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataMQuestionCardModels((ObservableArrayList) object, fieldId);
            case 1:
                return onChangeGuestCard((GuestaccessCardBinding) object, fieldId);
            case 2:
                return onChangeData((OnboardingQuestionsCardDataModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A change notification from the list with field id 0 sets bit 1, which is also in mask 13, so
     * questionLayout is redrawn from the same list.
     */
    private boolean onChangeDataMQuestionCardModels(ObservableArrayList DataMQuestionCardModels, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * A change notification with field id 0 from the nested binding sets bit 2.
     */
    private boolean onChangeGuestCard(GuestaccessCardBinding GuestCard, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Only field id 0 from the model is acted on; it sets bit 4, the same bit setData sets.
     */
    private boolean onChangeData(OnboardingQuestionsCardDataModel Data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableArrayList dataMQuestionCardModels = null;
        OnboardingQuestionsCardDataModel data = this.mData;
        // 13 is bits 1, 4 and 8: a list content change, a new or changed model, or a full refresh.
        // With no model, null is registered in slot 0 in place of the earlier list.
        if ((13 & dirtyFlags) != 0) {
            if (data != null) {
                dataMQuestionCardModels = data.mQuestionCardModels;
            }
            // Re-registering on every such pass moves observation to whichever list the model
            // holds now, which is read straight from the field.
            updateRegistration(0, dataMQuestionCardModels);
        }
        if ((8 & dirtyFlags) != 0) {
            this.joinNow.setOnClickListener(this.mCallback12);
            this.questionContainer.setOnClickListener(this.mCallback11);
        }
        if ((13 & dirtyFlags) != 0) {
            // setEntries receives both the list bound in the previous pass and the current one; on
            // the first pass the old list is null.
            OnboardingQuestionsCardDataModel.setEntries(this.questionLayout, this.mOldDataMQuestionCardModels, dataMQuestionCardModels);
        }
        if ((13 & dirtyFlags) != 0) {
            // The current list is stored only after setEntries has used the old one; storing it
            // first would hand setEntries the same list twice.
            this.mOldDataMQuestionCardModels = dataMQuestionCardModels;
        }
        // Runs the nested guest card's pending bindings after this card's own views.
        executeBindingsOn(this.guestCard);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OnboardingQuestionsCardDataModel data;
        boolean dataJavaLangObjectNull;
        switch (sourceId) {
            case 1:
                data = this.mData;
                dataJavaLangObjectNull = false;
                if (data != null) {
                    dataJavaLangObjectNull = true;
                }
                if (dataJavaLangObjectNull) {
                    data.onCardClicked(callbackArg_0);
                    return;
                }
                return;
            case 2:
                data = this.mData;
                dataJavaLangObjectNull = false;
                if (data != null) {
                    dataJavaLangObjectNull = true;
                }
                if (dataJavaLangObjectNull) {
                    data.onSaveClicked(callbackArg_0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static OnboardingQuestionCardVieModel bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as this layout's root; any other tag throws.
        if ("layout/onboarding_question_card_0".equals(view.getTag())) {
            return new OnboardingQuestionCardVieModel(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
