/*
 * Data-binding class for a layout made only of its root LinearLayout. It has no variables and no
 * views with ids, and its bind pass only clears the dirty flag.
 */
package com.weldatra.advodroid.databinding;

import android.view.View;

/**
 * Binding for guestaccess_card, the guest-access note included in the onboarding cards.
 */
public class GuestaccessCardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view in the layout has an id, so mapBindings fills just one slot, the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;

    public GuestaccessCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 and requesting a rebind leads to executeBindings. That sets the
                // flags back to 0, after which hasPendingBindings returns false.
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
        // With no variables, any id returns false.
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

    public static GuestaccessCardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without the tag layout/guestaccess_card_0 is refused with an exception showing
        // the tag it had.
        if (!"layout/guestaccess_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuestaccessCardBinding(bindingComponent, view);
    }
}
