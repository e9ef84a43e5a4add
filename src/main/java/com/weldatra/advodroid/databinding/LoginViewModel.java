/*
 * Binds a LoginViewDataModel to a login layout by copying its title and description strings into
 * two AutofitTextView fields. Changes are tracked as bits in mDirtyFlags. setData, invalidateAll
 * and change notifications from the model set those bits. executeBindings reads and clears them
 * under the object lock, then rewrites only the views whose bits are set. The constructor must
 * call mapBindings before it assigns the view fields, and it ends with invalidateAll so that the
 * first pass writes every view.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.login.authentication.datamodels.LoginViewDataModel;

import me.grantland.widget.AutofitTextView;

public class LoginViewModel extends ViewDataBinding {
    /**
     * No included layouts exist here, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final SCMultiStateView multiState;
    public final FrameLayout rootContainer;
    public final AutofitTextView title;
    public final AutofitTextView titleSecondary;
    private LoginViewDataModel mData;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the root container is looked up by resource id; mapBindings places it at index 3 of
        // the array the constructor reads, after the three bound views at 0 to 2.
        sViewsWithIds.put(R.id.root_container, 3);
    }

    public LoginViewModel(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields: one, the data model that
        // setData registers as slot 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.multiState = (SCMultiStateView) bindings[0];
        // Clears the tag each bound view carried, which mapBindings needed only to locate it.
        this.multiState.setTag(null);
        this.rootContainer = (FrameLayout) bindings[3];
        this.title = (AutofitTextView) bindings[1];
        this.title.setTag(null);
        this.titleSecondary = (AutofitTextView) bindings[2];
        this.titleSecondary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-refresh bit, and both text masks in executeBindings (11 and 13)
            // include it, so every view is rewritten.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 11:
                setData((LoginViewDataModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Registers the new model in observed slot 0 so its change events reach onFieldChange, then
     * sets bit 1, which both text masks include, so the title and the description are both reread.
     * A null model is accepted, and both views then receive null text.
     */
    public void setData(LoginViewDataModel Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((LoginViewDataModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps the model's field ids to dirty bits: 0 to bit 1, 42 to bit 2 and 12 to bit 4. Returning
     * true tells the base class that a rebind is needed, while any other id is ignored.
     */
    private boolean onChangeData(LoginViewDataModel Data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 12:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 42:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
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
            // Reading and clearing happen in one locked step, so a change flagged during the pass
            // stays set for the next pass rather than being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String dataTitle = null;
        String dataDescription = null;
        LoginViewDataModel data = this.mData;
        if ((15 & dirtyFlags) != 0) {
            // 11 is bits 1, 2 and 8: a new model, field 42 or a full refresh. For example, flags
            // of 4 (field 12 only) give 11 & 4 = 0 and skip the title, while 13 & 4 = 4 refreshes
            // only the description.
            if ((11 & dirtyFlags) != 0) {
                if (data != null) {
                    dataTitle = data.getTitle();
                }
            }
            if ((13 & dirtyFlags) != 0) {
                if (data != null) {
                    dataDescription = data.getDescription();
                }
            }
        }
        if ((11 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.title, dataTitle);
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleSecondary, dataDescription);
        }
    }

    public static LoginViewModel bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag names this layout's root; any other tag, null included,
        // throws.
        if ("layout/login_multi_state_view_0".equals(view.getTag())) {
            return new LoginViewModel(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
