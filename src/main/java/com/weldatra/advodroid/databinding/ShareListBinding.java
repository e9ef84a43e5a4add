/*
 * Wraps the share drawer layout for the binding library and exposes its RecyclerView as shareList.
 * With no variables or expressions in the layout, the rebind cycle only moves mDirtyFlags from the
 * value set by the constructor's invalidateAll back to zero. bind refuses any root not tagged for
 * custom_share_drawer.
 */
package com.weldatra.advodroid.databinding;

import android.view.View;

import com.weldatra.advodroid.R;

/**
 * Binding for custom_share_drawer: the grid of apps in the share drawer.
 */
public class ShareListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // share_list goes to slot 1, after the LinearLayout root at slot 0.
        sViewsWithIds.put(R.id.share_list, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView shareList;

    public ShareListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareList = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable with this id exists in this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ShareListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/custom_share_drawer_0".equals(view.getTag())) {
            // A different tag means the view was inflated from another layout, so mapping it would
            // cast the wrong children into these fields.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareListBinding(bindingComponent, view);
    }
}
