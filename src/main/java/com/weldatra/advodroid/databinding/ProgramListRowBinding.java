/*
 * Binds a row layout of a LinearLayout and a TextView to a program data model and an action
 * callback. The setters and change notifications from the registered data model set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes those bits under the lock, reads
 * the program name into the TextView and, on a full invalidation, attaches the row click listener.
 * A click on the row comes back through _internalCallbackOnClick, which passes the current data to
 * the callback when one is set.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ProgramListRowBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout rowView;
    public final android.widget.TextView programName;
    private com.weldatra.advodroid.adapter.recycler.base.ActionCallback mCallback;
    private com.weldatra.advodroid.login.programlist.datamodels.ProgramDataModel mData;
    private final android.view.View.OnClickListener clickListener;
    // control flags
    private long mDirtyFlags = -1L;

    public ProgramListRowBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one observable slot, used as local field id 0 for the data model by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Collects 2 tagged views from root: index 0 is the row itself and index 1 the name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rowView = (android.widget.LinearLayout)bindings[0];
        this.rowView.setTag(null);
        this.programName = (android.widget.TextView)bindings[1];
        this.programName.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must follow the listener's creation, because the first executeBindings attaches it
        // through bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 lies inside both the 0xd and 0x8 masks of
                // executeBindings, so the next pass refreshes the text and sets the listener.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false, so the caller can tell that this layout has no such variable.
        boolean variableSet = true;
        // 8: callback, 11: data
        if (8 == variableId) {
            setCallback((com.weldatra.advodroid.adapter.recycler.base.ActionCallback) variable);
        }
        else if (11 == variableId) {
            setData((com.weldatra.advodroid.login.programlist.datamodels.ProgramDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(com.weldatra.advodroid.adapter.recycler.base.ActionCallback Callback) {
        // mCallback is read at click time, so bit 0x2 appears in no mask of executeBindings and a
        // new callback applies from the next click.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setData(com.weldatra.advodroid.login.programlist.datamodels.ProgramDataModel Data) {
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
                return onChangeData((com.weldatra.advodroid.login.programlist.datamodels.ProgramDataModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.weldatra.advodroid.login.programlist.datamodels.ProgramDataModel Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the whole object changed (bit 0x1) and 32 only programName (bit
            // 0x4); both bits are in mask 0xd, so either refreshes the text.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // programName
            case 32: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes arriving during this pass set fresh
        // bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String dataProgramName = null;
        // field variables
        com.weldatra.advodroid.adapter.recycler.base.ActionCallback callback = mCallback;
        com.weldatra.advodroid.login.programlist.datamodels.ProgramDataModel data = mData;

        // 0xd is 0x1 | 0x4 | 0x8: new data, a programName change or full invalidation; with data
        // null the name stays null and is passed to setText as is.
        if ((dirtyFlags & 0xdL) != 0) {
            if (data != null) {
                // read data.programName
                dataProgramName = data.getProgramName();
            }
        }
        // Only a full invalidation reattaches the listener, since it never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rowView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.programName, dataProgramName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean callbackMCallbackJavaLangObjectNull = false;
        com.weldatra.advodroid.adapter.recycler.base.ActionCallback callback = mCallback;
        com.weldatra.advodroid.login.programlist.datamodels.ProgramDataModel data = mData;



        // Fields are read at click time; a null callback ignores the click, while a null data is
        // passed on unchanged.
        callbackMCallbackJavaLangObjectNull = (callback) != (null);
        if (callbackMCallbackJavaLangObjectNull) {


            callback.onClick(data);
        }
    }

    public static ProgramListRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's tag throws instead of being bound.
        if (!"layout/program_list_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgramListRowBinding(bindingComponent, view);
    }
}
