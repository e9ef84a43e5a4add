/*
 * Binds a channel card layout to an observable channel card model and to a fragment that handles
 * follow clicks. Setters and model field-change callbacks each set a bit in one shared dirty mask
 * and request a rebind. executeBindings then takes and clears that mask, and refreshes only the
 * views whose bits are set. The two click listeners funnel into one callback that picks a target
 * by source id. The handler and the model are both read at click time, so setting them in any
 * order is fine.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.weldatra.advodroid.R;

public class ChannelCardViewModel extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the overlay view id to array slot 5, because that view has no binding expression. Slots
     * 0 to 4 come from the binding tags in the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image_overlay, 5);
    }
    // views
    public final android.widget.ImageView backgroundImageOverlay;
    public final android.widget.ImageView channelBackground;
    public final android.widget.TextView channelName;
    public final android.widget.Button followButton;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView newContent;
    // variables
    private com.weldatra.advodroid.explore.fragments.ExploreFragment mButtonHandler;
    private com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel mData;
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback15;
    /**
     * Listener with source id 2, attached to the follow button; it forwards to the button handler.
     */
    private final View.OnClickListener mCallback16;

    public ChannelCardViewModel(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 1 reserves one observable slot, local field id 0, which setData uses for
        // the model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backgroundImageOverlay = (android.widget.ImageView) bindings[5];
        this.channelBackground = (android.widget.ImageView) bindings[1];
        // Clears the binding tag left by mapBindings so the view's tag is free again.
        this.channelBackground.setTag(null);
        this.channelName = (android.widget.TextView) bindings[2];
        this.channelName.setTag(null);
        this.followButton = (android.widget.Button) bindings[4];
        this.followButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newContent = (android.widget.TextView) bindings[3];
        this.newContent.setTag(null);
        // Tags the root so this binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 2);
        // Sets the full-refresh bit so the first executeBindings writes every view and attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the "everything" bit, and each mask in executeBindings includes it, so
                // all views are rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, from a setter, a model change or invalidateAll, means a rebind is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not declare, so the caller knows the variable
        // was not applied.
        boolean variableSet = true;
        // 7: buttonHandler
        if (7 == variableId) {
            setButtonHandler((com.weldatra.advodroid.explore.fragments.ExploreFragment) variable);
        }
        // 11: data
        else if (11 == variableId) {
            setData((com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButtonHandler(com.weldatra.advodroid.explore.fragments.ExploreFragment ButtonHandler) {
        // Only the click callback reads the handler, so a new handler takes effect on the next
        // click.
        this.mButtonHandler = ButtonHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setData(com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel Data) {
        // Moves the property-change listener from the previous model to this one; a null model
        // just drops the old listener.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 marks the whole model as changed, so every model-derived view is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the model, is observed; changes from any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into its own dirty bit and returns true so a rebind is scheduled.
     * For example, id 20 sets 0x10, which later refreshes only the follow button text. An unknown
     * id returns false.
     */
    private boolean onChangeData(com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel Data, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // channelName
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // followStatus
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // showNewContentIndicator
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the mask under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataChannelName = null;
        int dataShowNewContentIndicatorViewVISIBLEViewGONE = 0;
        java.lang.String stringValueDataFollowingDataFollow = null;
        com.weldatra.advodroid.explore.fragments.ExploreFragment buttonHandler = mButtonHandler;
        com.weldatra.advodroid.model.ContentChannel dataContentChannel = null;
        boolean dataShowNewContentIndicator = false;
        com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel data = mData;
        boolean dataFollowStatus = false;

        // 0x3d is the union of all model-related bits plus the full-refresh bit; the handler bit
        // 0x2 is not in it, because no view shows the handler.
        if ((dirtyFlags & 0x3dL) != 0) {

                // 0x25 is full refresh, name change, or new model. A new model with a null value
                // leaves the name null, which clears the text.
                if ((dirtyFlags & 0x25L) != 0) {

                        if (data != null) {
                            // read data.channelName
                            dataChannelName = data.getChannelName();
                        }
                }
                // 0x21 covers only a new model or a full refresh; the background and follow setup
                // do not track individual property changes.
                if ((dirtyFlags & 0x21L) != 0) {

                        if (data != null) {
                            // read data.contentChannel
                            dataContentChannel = data.getContentChannel();
                        }
                }
                // 0x29 is full refresh, indicator change, or new model. With a null model the flag
                // stays false, so the label is GONE.
                if ((dirtyFlags & 0x29L) != 0) {

                        if (data != null) {
                            // read data.showNewContentIndicator
                            dataShowNewContentIndicator = data.getShowNewContentIndicator();
                        }
                    if((dirtyFlags & 0x29L) != 0) {
                        if(dataShowNewContentIndicator) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                        // data.showNewContentIndicator ? View.VISIBLE : View.GONE
                        dataShowNewContentIndicatorViewVISIBLEViewGONE = dataShowNewContentIndicator ? View.VISIBLE : View.GONE;
                }
                // 0x31 is full refresh, follow status change, or new model. With a null model the
                // button shows the "follow" string.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (data != null) {
                            // read data.followStatus
                            dataFollowStatus = data.getFollowStatus();
                        }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(dataFollowStatus) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                        // data.followStatus ? @string/following : @string/follow
                        stringValueDataFollowingDataFollow = dataFollowStatus
                                ? followButton.getResources().getString(R.string.following)
                                : followButton.getResources().getString(R.string.follow);
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Both static adapters run on a new model or a full refresh; initFollowStatus receives
            // the whole model, which may be null.
            com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel.setBackGroundImage(this.channelBackground, dataContentChannel);
            com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel.initFollowStatus(this.followButton, data);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, dataChannelName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, stringValueDataFollowingDataFollow);
        }
        // Listeners are attached only on full refresh, since they never change after construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.followButton.setOnClickListener(mCallback16);
            this.mboundView0.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.newContent.setVisibility(dataShowNewContentIndicatorViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Data != null
        boolean dataJavaLangObjectNull = false;
        // buttonHandler != null
        boolean buttonHandlerJavaLangObjectNull = false;
        // buttonHandler
        com.weldatra.advodroid.explore.fragments.ExploreFragment buttonHandler = mButtonHandler;
        // Data
        com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel data = mData;

        // Source id 1 is the root click and 2 is the follow button click, matching the ids passed
        // to the listeners in the constructor.
        switch(sourceId) {
            case 1: {
                // Data != null
                dataJavaLangObjectNull = (data) != (null);
                // Data != null
                if (dataJavaLangObjectNull) {

                    data.onChannelClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // buttonHandler != null
                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                // buttonHandler != null
                if (buttonHandlerJavaLangObjectNull) {

                    // The model is passed without a null check, so the handler may receive null
                    // when no model is set.
                    buttonHandler.onFollowButtonClicked(callbackArg_0, data);
                }
                break;
            }
        }
    }

    public static ChannelCardViewModel bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name this layout, so a wrong inflated view fails
        // fast instead of miscasting.
        if (!"layout/channel_explore_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChannelCardViewModel(bindingComponent, view);
    }
}
