/*
 * Holds typed references to the views of the submit-content screen, resolved once from the view
 * tree, and wraps the included card layout as its own nested binding. No variables are declared,
 * so setVariable rejects every id and a binding pass only clears the dirty flags and forwards
 * execution to the nested card binding. The dirty state is a bit mask: invalidateAll sets 0x2, and
 * a change reported by the nested binding on field 0 sets 0x1. The constructor ends by
 * invalidating, so a first pass is always scheduled. bind checks the root's tag before building
 * anything.
 */
package com.weldatra.advodroid.databinding;

import android.view.View;

import com.weldatra.advodroid.R;

public class SubmitContentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 9 slots of the bindings array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the view at slot 1 (submitContentSubcontainer); its binding
        // fills slot 2 and is inflated from the card layout.
        sIncludes.setIncludes(1, 
            new String[] {"submit_content_card_layout"},
            new int[] {2},
            new int[] { R.layout.submit_content_card_layout});
        // Maps plain views, found by resource id, to their slot in the bindings array, e.g.
        // add_link to slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.submit_content_container, 3);
        sViewsWithIds.put(R.id.submit_content_container_divider, 4);
        sViewsWithIds.put(R.id.description_text, 5);
        sViewsWithIds.put(R.id.submit_action_container_divider, 6);
        sViewsWithIds.put(R.id.submit_action_container, 7);
        sViewsWithIds.put(R.id.add_link, 8);
    }
    // views
    public final android.widget.ImageButton addLink;
    public final android.widget.MultiAutoCompleteTextView descriptionText;
    public final android.widget.LinearLayout submitActionContainer;
    public final android.view.View submitActionContainerDivider;
    public final android.widget.RelativeLayout submitContentContainer;
    public final android.view.View submitContentContainerDivider;
    public final android.support.design.widget.CoordinatorLayout submitContentCooridnator;
    public final SubmitContentCardLayoutBinding submitContentPreview;
    public final android.widget.LinearLayout submitContentSubcontainer;

    /**
     * Starting at -1 sets every bit, so everything counts as dirty before the first pass.
     */
    private long mDirtyFlags = -1L;
    public SubmitContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, the nested card binding at id 0.
        super(bindingComponent, root, 1);
        // Slot 0 is the root coordinator and slot 1 is the subcontainer; slots 3 to 8 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.addLink = (android.widget.ImageButton) bindings[8];
        this.descriptionText = (android.widget.MultiAutoCompleteTextView) bindings[5];
        this.submitActionContainer = (android.widget.LinearLayout) bindings[7];
        this.submitActionContainerDivider = (android.view.View) bindings[6];
        this.submitContentContainer = (android.widget.RelativeLayout) bindings[3];
        this.submitContentContainerDivider = (android.view.View) bindings[4];
        this.submitContentCooridnator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that was used to resolve this view into the array.
        this.submitContentCooridnator.setTag(null);
        this.submitContentPreview = (SubmitContentCardLayoutBinding) bindings[2];
        // Attaches the included card binding as a child of this binding.
        setContainedBinding(this.submitContentPreview);
        this.submitContentSubcontainer = (android.widget.LinearLayout) bindings[1];
        this.submitContentSubcontainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is folded into this full invalidation.
                mDirtyFlags = 0x2L;
        }
        submitContentPreview.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked before the nested binding's.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (submitContentPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only observed field, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitContentPreview((SubmitContentCardLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmitContentPreview(SubmitContentCardLayoutBinding SubmitContentPreview, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks that the nested card binding changed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes that arrive mid-pass set
            // fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the card binding's pending work as part of this pass.
        executeBindingsOn(submitContentPreview);
    }

    public static SubmitContentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag fails here, and the actual tag goes into the exception
        // message.
        if (!"layout/submit_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SubmitContentBinding(bindingComponent, view);
    }
}
