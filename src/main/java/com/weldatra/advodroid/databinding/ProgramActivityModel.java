/*
 * Wraps the inflated program list screen for the binding library, exposing its root
 * CoordinatorLayout and its ProgressBar as fields. The layout declares no variables, so
 * setVariable rejects every id and executeBindings only clears the dirty flag that the
 * constructor's invalidateAll set. bind checks the root's tag before building the binding.
 */
package com.weldatra.advodroid.databinding;

import android.view.View;

import com.weldatra.advodroid.R;

/**
 * Binding for activity_program: the program list screen with its loading indicator.
 */
public class ProgramActivityModel extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps R.id.loading to slot 1; slot 0 is always the root.
        sViewsWithIds.put(R.id.loading, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.support.design.widget.CoordinatorLayout programListLayout;
    public final android.widget.ProgressBar loading;

    public ProgramActivityModel(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root, 1 the view listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.programListLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root's tag is cleared here; it carried the layout tag that bind checks, and
        // setRootTag then attaches the binding to it.
        this.programListLayout.setTag(null);
        this.loading = (android.widget.ProgressBar) bindings[1];
        setRootTag(root);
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
        // The layout has no variables, so every id returns false and the value is ignored.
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

    public static ProgramActivityModel bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_program_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgramActivityModel(bindingComponent, view);
    }
}
