/*
 * Binds an OnboardingCardDataModel to an onboarding card whose two buttons take their labels from
 * the model and report their clicks back to it, with an included guestaccess_card binding nested
 * inside. Dirty bits in mDirtyFlags record what changed. setData, the model's change events and
 * invalidateAll set them, and executeBindings clears them, refreshes the matching views and then
 * runs the nested binding. Clicks go through two OnClickListener objects with source ids 1 and 2,
 * which call _internalCallbackOnClick. That method reads the model current at click time.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingCardDataModel;

public class OnboardingCardViewModel extends ViewDataBinding implements OnClickListener.Listener{
    /**
     * Sized for the nine binding slots that mapBindings fills; the static block declares the one
     * included layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;
    public final ImageView brandImage;
    public final GuestaccessCardBinding guestCard;
    public final FrameLayout imageLayout;
    public final Button joinNow;
    public final CardView joinNowFrame;
    public final ImageView onboardingImage;
    public final TextView onboardingTitle;
    public final Button signIn;
    private OnboardingCardDataModel mData;
    private long mDirtyFlags;

    private final View.OnClickListener mCallback25;

    private final View.OnClickListener mCallback26;

    private final RelativeLayout mboundView0;

    static {
        // The included guestaccess_card layout takes binding index 3, which the constructor casts
        // to GuestaccessCardBinding.
        sIncludes.setIncludes(0, new String[]{"guestaccess_card"}, new int[]{3}, new int[]{R.layout.guestaccess_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.join_now_frame, 4);
        sViewsWithIds.put(R.id.onboarding_title, 5);
        sViewsWithIds.put(R.id.image_layout, 6);
        sViewsWithIds.put(R.id.onboarding_image, 7);
        sViewsWithIds.put(R.id.brand_image, 8);
    }

    public OnboardingCardViewModel(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: slot 0 is the nested guest card binding, and slot 1 is the
        // data model registered in setData.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.brandImage = (ImageView) bindings[8];
        this.guestCard = (GuestaccessCardBinding) bindings[3];
        // Makes the nested binding a child of this one.
        setContainedBinding(this.guestCard);
        this.imageLayout = (FrameLayout) bindings[6];
        this.joinNow = (Button) bindings[1];
        this.joinNow.setTag(null);
        this.joinNowFrame = (CardView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onboardingImage = (ImageView) bindings[7];
        this.onboardingTitle = (TextView) bindings[5];
        this.signIn = (Button) bindings[2];
        this.signIn.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 let the single callback method tell the join-now button from the
        // sign-in button.
        this.mCallback25 = new OnClickListener(this, 1);
        this.mCallback26 = new OnClickListener(this, 2);
        // Runs after both callbacks are assigned, because the pass it schedules attaches them to
        // the buttons.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full-refresh bit; it is also the only bit that attaches the click
            // listeners. The nested binding is invalidated as well, so it redraws together with
            // this card.
            this.mDirtyFlags = 16;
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
        // Pending work in the included guest card counts as pending work for this card.
        if (this.guestCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 11:
                setData((OnboardingCardDataModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Registers the model in slot 1 and sets bit 2, which appears in both button-label masks (26
     * and 22), so both labels are reread. A null model leaves both labels null and makes clicks do
     * nothing.
     */
    public void setData(OnboardingCardDataModel Data) {
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGuestCard((GuestaccessCardBinding) object, fieldId);
            case 1:
                return onChangeData((OnboardingCardDataModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A change notification with field id 0 from the nested binding sets bit 1; any other field id
     * is ignored and returns false.
     */
    private boolean onChangeGuestCard(GuestaccessCardBinding GuestCard, int fieldId) {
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
     * Maps model field ids to bits: 0 to bit 2, 3 to bit 4 and 4 to bit 8.
     */
    private boolean onChangeData(OnboardingCardDataModel Data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 3:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 4:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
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
        String dataButton2Text = null;
        String dataButton1Text = null;
        OnboardingCardDataModel data = this.mData;
        // 30 is bits 2, 4, 8 and 16, which is the union of both label masks, so the model's
        // getters run only when at least one label may change.
        if ((30 & dirtyFlags) != 0) {
            // 26 is bits 2, 8 and 16 and feeds the sign-in label; 22 is bits 2, 4 and 16 and feeds
            // join-now. For example, flags of 8 (field 4) give 26 & 8 = 8 and 22 & 8 = 0, so only
            // the button 2 text is reread.
            if ((26 & dirtyFlags) != 0) {
                if (data != null) {
                    dataButton2Text = data.getButton2Text();
                }
            }
            if ((22 & dirtyFlags) != 0) {
                if (data != null) {
                    dataButton1Text = data.getButton1Text();
                }
            }
        }
        if ((22 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.joinNow, dataButton1Text);
        }
        if ((16 & dirtyFlags) != 0) {
            // Attached only on a full refresh; each click reads mData afresh, so a new model needs
            // no reattachment.
            this.joinNow.setOnClickListener(this.mCallback25);
            this.signIn.setOnClickListener(this.mCallback26);
        }
        if ((26 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.signIn, dataButton2Text);
        }
        // Runs the nested guest card's pending bindings in the same pass, after this card's own
        // views.
        executeBindingsOn(this.guestCard);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OnboardingCardDataModel data;
        boolean dataJavaLangObjectNull;
        switch (sourceId) {
            case 1:
                data = this.mData;
                dataJavaLangObjectNull = false;
                if (data != null) {
                    dataJavaLangObjectNull = true;
                }
                if (dataJavaLangObjectNull) {
                    data.onButtonClicked(callbackArg_0, data.getButton1());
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
                    data.onButtonClicked(callbackArg_0, data.getButton2());
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static OnboardingCardViewModel bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as this layout's root; any other tag throws.
        if ("layout/onboarding_card_0".equals(view.getTag())) {
            return new OnboardingCardViewModel(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
