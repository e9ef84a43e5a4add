/*
 * Binds a five-view player layout to a VideoPlayerModel. Its only data-driven effect is showing or
 * hiding the loading progress bar. setData and the model's property changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads displayProgressBar and sets the bar
 * VISIBLE or GONE. The player view, the controls root and the retry button are exposed as fields
 * for other code to drive.
 */
package com.weldatra.advodroid.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.weldatra.advodroid.R;

public class PlayerActivityViewModel extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Puts the views found by id into slots 2–4. Slots 0 (root) and 1 (loading) come from
        // binding tags.
        sViewsWithIds.put(R.id.player_view, 2);
        sViewsWithIds.put(R.id.controls_root, 3);
        sViewsWithIds.put(R.id.retry_button, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout controlsRoot;
    @NonNull
    public final android.widget.ProgressBar loading;
    @NonNull
    public final com.google.android.exoplayer2.ui.SimpleExoPlayerView playerView;
    @NonNull
    public final android.widget.Button retryButton;
    @NonNull
    public final android.widget.FrameLayout root;
    // variables
    @Nullable
    private com.weldatra.advodroid.videoplayer.datamodels.VideoPlayerModel mData;

    /**
     * Reserves one observable slot for the model. invalidateAll is called last, so the first bind
     * sees every view field assigned.
     */
    public PlayerActivityViewModel(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.controlsRoot = (android.widget.LinearLayout) bindings[3];
        this.loading = (android.widget.ProgressBar) bindings[1];
        this.loading.setTag(null);
        this.playerView = (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[2];
        this.retryButton = (android.widget.Button) bindings[4];
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4, a bit that the single mask 0x7 includes. The next pass
     * therefore always refreshes the progress bar.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Only id 11 is known here. Any other id returns false. An object of the wrong type throws a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 11 :
                setData((com.weldatra.advodroid.videoplayer.datamodels.VideoPlayerModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Observes the new model in slot 0 before storing it, so its later changes reach onChangeData.
     * A null model is allowed.
     */
    public void setData(@Nullable com.weldatra.advodroid.videoplayer.datamodels.VideoPlayerModel data) {
        updateRegistration(0, data);
        this.mData = data;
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
                return onChangeData((com.weldatra.advodroid.videoplayer.datamodels.VideoPlayerModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0, the whole object, sets 0x1, and id 14 sets 0x2. Both fall inside mask 0x7, so either
     * one reruns the visibility binding. Any other id is ignored.
     */
    private boolean onChangeData(com.weldatra.advodroid.videoplayer.datamodels.VideoPlayerModel Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 14: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change during binding is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataDisplayProgressBarAndroidVisibility = 0;
        boolean dataDisplayProgressBar = false;
        com.weldatra.advodroid.videoplayer.datamodels.VideoPlayerModel data = mData;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no model the flag stays false, so the bar ends up GONE. For example,
                // displayProgressBar true gives View.VISIBLE.
                if (data != null) {
                    // read data.displayProgressBar
                    dataDisplayProgressBar = data.getDisplayProgressBar();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(dataDisplayProgressBar) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read data.displayProgressBar? View.VISIBLE : View.GONE
                dataDisplayProgressBarAndroidVisibility = dataDisplayProgressBar ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.loading.setVisibility(dataDisplayProgressBarAndroidVisibility);
        }
    }
    @NonNull
    public static PlayerActivityViewModel bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not the player_activity layout key, and puts the tag it
        // found in the RuntimeException message.
        if (!"layout/player_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerActivityViewModel(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
