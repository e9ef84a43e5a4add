/*
 * Binds one share-list row, an image and a text label inside a LinearLayout, to a ShareDataModel
 * and an ActionCallback. setData and setCallback mark bits in mDirtyFlags and request a rebind.
 * executeBindings then hands the label, the image and the model to ShareDataModel.initShareItem to
 * fill them in. Clicks on the image or on the text go through _internalCallbackOnClick, and both
 * report the row's model to the callback.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.weldatra.advodroid.adapter.recycler.base.ActionCallback;
import com.weldatra.advodroid.ui.common.sharedialog.datamodels.ShareDataModel;

public class ShareListRowBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView image;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView text;
    // variables
    private ActionCallback mCallback;
    /**
     * Observed as local field 0; only a whole-object notification (field id 0) leads to a redraw.
     */
    private ShareDataModel mData;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Pending work bits: 0x1 data, 0x2 callback, 0x4 full refresh. The initial -1 keeps bindings
     * pending until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public ShareListRowBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observed local field: data.
        super(bindingComponent, root, 1);
        // 3 bound views: index 0 is the root row, 1 the image and 2 the label.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text = (android.widget.TextView) bindings[2];
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source id 1 is the image and 2 the text; _internalCallbackOnClick treats both the same
        // way.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 passes both masks in executeBindings, so a full refresh sets the click listeners
            // and the row content.
            mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the callback and 11 the data, matching the ids their setters notify; any other id
        // returns false.
        if (8 == variableId) {
            setCallback((ActionCallback) variable);
        }
        else if (11 == variableId) {
            setData((ShareDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(ActionCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // 0x2 appears in no mask below, so changing the callback redraws nothing; the new
            // callback is read from the field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setData(ShareDataModel Data) {
        // Switches observation to the new model, and 0x1 then makes the next pass run
        // initShareItem again.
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
                return onChangeData((ShareDataModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ShareDataModel Data, int fieldId) {
        // Only a whole-object notification is handled; a single-property change returns false and
        // leaves the row as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock keeps changes made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldatra.advodroid.adapter.recycler.base.ActionCallback callback = mCallback;
        com.weldatra.advodroid.ui.common.sharedialog.datamodels.ShareDataModel data = mData;

        // Listeners are attached only on a full refresh, since they read callback and data when
        // clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.image.setOnClickListener(mCallback1);
            this.text.setOnClickListener(mCallback2);
        }
        // 0x5 means a new model or a full refresh; initShareItem receives data even when it is
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

            com.weldatra.advodroid.ui.common.sharedialog.datamodels.ShareDataModel.initShareItem(this.text, this.image, data);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases read mCallback and mData once and skip the call while callback is null; data
        // is passed on even when null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // callback
                com.weldatra.advodroid.adapter.recycler.base.ActionCallback callback = mCallback;
                // data
                com.weldatra.advodroid.ui.common.sharedialog.datamodels.ShareDataModel data = mData;
                // callback != null
                boolean callbackJavaLangObjectNull = false;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onClick(data);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // data
                com.weldatra.advodroid.ui.common.sharedialog.datamodels.ShareDataModel data = mData;
                // callback
                com.weldatra.advodroid.adapter.recycler.base.ActionCallback callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onClick(data);
                }
                break;
            }
        }
    }
    public static ShareListRowBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view carries exactly this layout tag; a null tag
        // fails too.
        if (!"layout/share_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareListRowBinding(bindingComponent, view);
    }
}
