/*
 * Data-binding class for the explore layout, which has no variables. It maps the root frame and
 * the three views with ids into fields once, and its bind pass only clears the dirty flag. bind
 * checks the root's tag before building an instance.
 */
package com.weldatra.advodroid.databinding;

import android.view.View;

import com.weldatra.advodroid.R;

/**
 * Binding for explore_fragment: the channel list with pull to refresh.
 */
public class ExploreFragmentViewModel extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multi_state, 1);
        sViewsWithIds.put(R.id.swipe_container, 2);
        sViewsWithIds.put(R.id.explore_feed, 3);
    }
    /**
     * Starts at -1 so that bindings count as pending. invalidateAll then sets it to 1, and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;
    public final com.weldatra.advodroid.customviews.SCMultiStateView multiState;
    public final android.support.v4.widget.SwipeRefreshLayout swipeContainer;
    public final android.support.v7.widget.RecyclerView exploreFeed;

    public ExploreFragmentViewModel(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots: the root and the three views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.multiState = (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[1];
        this.swipeContainer = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.exploreFeed = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lone bit 0x1 marks a full rebind. requestRebind then asks the binding
                // runtime to run executeBindings.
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
        // The layout has no variables, so every id is refused with false.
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

    public static ExploreFragmentViewModel bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying the tag layout/explore_fragment_0 is accepted; any other view
        // throws with the tag it had.
        if (!"layout/explore_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExploreFragmentViewModel(bindingComponent, view);
    }
}
