/*
 * Binds a feed screen layout that declares no variables, so the binding just collects the screen's
 * views into fields for the caller to use. The root is tagged and sits in slot 0, and every other
 * view is found by id. The dirty mask only tracks the initial full refresh, which executeBindings
 * clears without updating any view.
 */
package com.weldatra.advodroid.databinding;

import android.view.View;

import com.weldatra.advodroid.R;

public class FeedFragmentViewModel extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 7 to views that have ids but no binding expression; the root fills slot
     * 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multi_state, 1);
        sViewsWithIds.put(R.id.swipe_container, 2);
        sViewsWithIds.put(R.id.feed, 3);
        sViewsWithIds.put(R.id.feed_empty_view, 4);
        sViewsWithIds.put(R.id.feed_explore_channels_btn, 5);
        sViewsWithIds.put(R.id.new_feed_indicator, 6);
        sViewsWithIds.put(R.id.new_feed_text, 7);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with the single refresh
     * bit.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.support.v7.widget.RecyclerView feed;
    public final android.support.design.widget.CoordinatorLayout feedCoordinator;
    public final android.widget.LinearLayout feedEmptyView;
    public final android.widget.Button feedExploreChannelsBtn;
    public final com.weldatra.advodroid.customviews.SCMultiStateView multiState;
    public final android.widget.LinearLayout newFeedIndicator;
    public final android.widget.TextView newFeedText;
    public final android.support.v4.widget.SwipeRefreshLayout swipeContainer;

    public FeedFragmentViewModel(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because no variable is declared to watch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.feed = (android.support.v7.widget.RecyclerView) bindings[3];
        this.feedCoordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root carries a binding tag, so it is the only view whose tag gets cleared.
        this.feedCoordinator.setTag(null);
        this.feedEmptyView = (android.widget.LinearLayout) bindings[4];
        this.feedExploreChannelsBtn = (android.widget.Button) bindings[5];
        this.multiState = (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[1];
        this.newFeedIndicator = (android.widget.LinearLayout) bindings[6];
        this.newFeedText = (android.widget.TextView) bindings[7];
        this.swipeContainer = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding ever uses.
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
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask is all a rebind does, which makes hasPendingBindings false
            // afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FeedFragmentViewModel bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root's tag names the feed layout, so a mismatched view fails before
        // any cast.
        if (!"layout/feed_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedFragmentViewModel(bindingComponent, view);
    }
}
