/*
 * Wraps the full-screen player layout for the binding library and exposes the YouTubePlayerView as
 * player. Because the layout declares no variables, setVariable and onFieldChange always return
 * false. The rebind that invalidateAll requests during construction only resets mDirtyFlags to
 * zero.
 */
package com.weldatra.advodroid.databinding;

import android.view.View;

import com.weldatra.advodroid.R;

/**
 * Binding for youtube_full_screen_activity: the full-screen YouTube player.
 */
public class YouTubeViewModel extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // player takes slot 1; the FrameLayout root is slot 0.
        sViewsWithIds.put(R.id.player, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;
    public final com.google.android.youtube.player.YouTubePlayerView player;

    public YouTubeViewModel(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag puts the binding on it.
        this.mboundView0.setTag(null);
        this.player = (com.google.android.youtube.player.YouTubePlayerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag reads and writes share this lock with hasPendingBindings and executeBindings.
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

    public static YouTubeViewModel bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout cannot be mapped onto these fields, so a wrong tag throws.
        if (!"layout/youtube_full_screen_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YouTubeViewModel(bindingComponent, view);
    }
}
