/*
 * Wraps the link entry dialog layout for the binding library, exposing the EditText and the clear
 * ImageButton as fields. The layout has no variables, so the only bound state is mDirtyFlags:
 * invalidateAll sets it during construction and executeBindings clears it. bind builds the binding
 * only for a root tagged for fragment_dialog_url_entry.
 */
package com.weldatra.advodroid.databinding;

import android.view.View;

import com.weldatra.advodroid.R;

/**
 * Binding for fragment_dialog_url_entry: the link field and its clear button.
 */
public class UrlEntryDataBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 follow the root at 0; these numbers fix which array entry each field reads
        // in the constructor.
        sViewsWithIds.put(R.id.url_entry, 1);
        sViewsWithIds.put(R.id.clear_url_entry, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.EditText urlEntry;
    public final android.widget.ImageButton clearUrlEntry;

    public UrlEntryDataBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, url_entry and clear_url_entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.urlEntry = (android.widget.EditText) bindings[1];
        this.clearUrlEntry = (android.widget.ImageButton) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes one dirty bit under the lock; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static UrlEntryDataBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_dialog_url_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UrlEntryDataBinding(bindingComponent, view);
    }
}
