/*
 * Binds a program-list layout to a ProgramListDataModel and feeds only the model's title into the
 * title text view. The scroll view, the choose-program text and the RecyclerView are exposed as
 * fields for other code. setData and the model's property changes set bits in mDirtyFlags and
 * request a rebind. executeBindings then copies the title, or null when there is no model.
 */
package com.weldatra.advodroid.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.weldatra.advodroid.R;

public class ProgramListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Puts the views found by id into slots 2–4. Slot 0 (the root) and slot 1 (title) come
        // from binding tags and have those tags cleared in the constructor.
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.choose_program, 3);
        sViewsWithIds.put(R.id.program_list, 4);
    }
    // views
    @NonNull
    public final me.grantland.widget.AutofitTextView chooseProgram;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView programList;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollview;
    @NonNull
    public final me.grantland.widget.AutofitTextView title;
    // variables
    @Nullable
    private com.weldatra.advodroid.login.programlist.datamodels.ProgramListDataModel mData;

    /**
     * One observable slot is reserved for the model. invalidateAll runs after all fields are set,
     * so the first bind can write the title.
     */
    public ProgramListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.chooseProgram = (me.grantland.widget.AutofitTextView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.programList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.scrollview = (android.support.v4.widget.NestedScrollView) bindings[2];
        this.title = (me.grantland.widget.AutofitTextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4. That bit is inside mask 0x7, so the next pass rewrites the
     * title.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Only id 11 maps to a setter. Other ids return false, and a wrong-type object throws a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 11 :
                setData((com.weldatra.advodroid.login.programlist.datamodels.ProgramListDataModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Registers the model in slot 0 before storing it, so its property changes arrive in
     * onFieldChange. Null is accepted and clears the title.
     */
    public void setData(@Nullable com.weldatra.advodroid.login.programlist.datamodels.ProgramListDataModel data) {
        updateRegistration(0, data);
        this.mData = data;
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
                return onChangeData((com.weldatra.advodroid.login.programlist.datamodels.ProgramListDataModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0, the whole object, sets 0x1, and id 42 sets 0x2. Both are covered by mask 0x7, so
     * either change rewrites the title. Any other id returns false.
     */
    private boolean onChangeData(com.weldatra.advodroid.login.programlist.datamodels.ProgramListDataModel Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // Takes and clears the flags under the lock, so a change that lands during binding sets
        // bits for the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.weldatra.advodroid.login.programlist.datamodels.ProgramListDataModel data = mData;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves dataTitle null, and that null is passed on to the title
                // view.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }
    @NonNull
    public static ProgramListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with the program_list_activity layout key is accepted. Any other tag
        // raises a RuntimeException that shows the tag it found.
        if (!"layout/program_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgramListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
