/*
 * Binds an overflow-menu layout of nineteen views to an OverFlowMenuDataModel and sends clicks on
 * three of them to a BottomSheetOverFlowMenu handler. The setters and the model's property changes
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits and updates only the view groups that are dirty: the feed item, the like state, the
 * published date and the channels. Both variables are read again at each click, so the handler and
 * the data can be set in either order. Instances come from the constructor or from bind, which
 * first checks the root view's layout tag.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldatra.advodroid.R;

import org.apache.commons.lang3.StringUtils;

public class OverFlowMenuViewModel extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the views that are looked up by id into slots 13–18 of the bindings array. Slots 0–12
     * hold the views that mapBindings finds by their binding tags, and the constructor clears
     * those tags after capturing them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.controls_root, 13);
        sViewsWithIds.put(R.id.feed_options, 14);
        sViewsWithIds.put(R.id.book_mark, 15);
        sViewsWithIds.put(R.id.sharetext, 16);
        sViewsWithIds.put(R.id.feed_info, 17);
        sViewsWithIds.put(R.id.lock_icon, 18);
    }
    // views
    @NonNull
    public final android.widget.ImageView bookMark;
    @NonNull
    public final android.widget.LinearLayout controlsRoot;
    @NonNull
    public final android.widget.LinearLayout feedInfo;
    @NonNull
    public final android.widget.LinearLayout feedOptions;
    @NonNull
    public final android.widget.TextView itemSource;
    @NonNull
    public final com.weldatra.advodroid.customviews.LikeButton like;
    @NonNull
    public final android.widget.LinearLayout likerow;
    @NonNull
    public final android.widget.ImageView lockIcon;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final android.widget.LinearLayout sharerow;
    @NonNull
    public final android.widget.TextView sharetext;
    // variables
    @Nullable
    private com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu mButtonHandler;
    /**
     * Observed through slot 0. It may be null, and then every data-driven view binds from its
     * default empty value.
     */
    @Nullable
    private com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel mData;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Forwarding listeners: mCallback38, mCallback39 and mCallback40 carry source ids 1, 2 and 3
     * into _internalCallbackOnClick. These are the share row, the like row and the like button, as
     * attached in executeBindings.
     */
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;

    /**
     * The count 1 passed to super reserves the single observable slot that setData fills.
     * mapBindings returns 19 views indexed as sViewsWithIds and the layout tags define.
     */
    public OverFlowMenuViewModel(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.bookMark = (android.widget.ImageView) bindings[15];
        this.controlsRoot = (android.widget.LinearLayout) bindings[13];
        this.feedInfo = (android.widget.LinearLayout) bindings[17];
        this.feedOptions = (android.widget.LinearLayout) bindings[14];
        this.itemSource = (android.widget.TextView) bindings[7];
        this.itemSource.setTag(null);
        this.like = (com.weldatra.advodroid.customviews.LikeButton) bindings[4];
        this.like.setTag(null);
        this.likerow = (android.widget.LinearLayout) bindings[3];
        this.likerow.setTag(null);
        this.lockIcon = (android.widget.ImageView) bindings[18];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.profileImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[6];
        this.profileImage.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[2];
        this.shareIcon.setTag(null);
        this.sharerow = (android.widget.LinearLayout) bindings[1];
        this.sharerow.setTag(null);
        this.sharetext = (android.widget.TextView) bindings[16];
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 2);
        mCallback40 = new OnClickListener(this, 3);
        mCallback38 = new OnClickListener(this, 1);
        // Must come after every view field is assigned, because the bind it schedules writes to
        // those fields.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than ORing it in, which replaces the all-ones initial value on the first
     * call. Every view-group mask contains 0x40, so the next executeBindings refreshes all groups
     * and also attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a generic variable id to its typed setter: 7 goes to the button handler and 11 to
     * data. Any other id is ignored and reported as false. A non-null object of the wrong type
     * fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 7 :
                setButtonHandler((com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu) variable);
                break;
            case 11 :
                setData((com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is in none of the masks that executeBindings tests, so the rebind it requests
     * changes no views. The handler matters only when _internalCallbackOnClick reads it at click
     * time.
     */
    public void setButtonHandler(@Nullable com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu buttonHandler) {
        this.mButtonHandler = buttonHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Moves observation slot 0 to the new model before storing it, so the model's later property
     * changes arrive in onFieldChange with localFieldId 0. Bit 0x1 is in every data mask, so a new
     * model refreshes every data-driven view.
     */
    public void setData(@Nullable com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel data) {
        updateRegistration(0, data);
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Returning true tells the base class that the change needs a rebind. Only slot 0 exists, so
     * any other slot yields false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id reported by the model into a dirty bit. Id 0, the whole object, sets 0x1
     * just as a new model does. Id 18 sets 0x4 (feed-item group, mask 0x45), 23 sets 0x8 (like
     * group, 0x49), 34 sets 0x10 (date, 0x51) and 10 sets 0x20 (channels, 0x61). Any other id
     * returns false and triggers nothing.
     */
    private boolean onChangeData(com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 18: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 23: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 10: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears the shared flags under the lock. A change that arrives during binding then
     * sets fresh bits for the next pass instead of being lost. Each value starts as null, false or
     * 0 and is read from mData only when its group's bit is set. 0x7d is the union of all data
     * masks, so a pass with only 0x2 set skips every read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPublishedDate = null;
        com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel data = mData;
        java.lang.String dataChannelsString = null;
        java.lang.String dataFeedItemContentHost = null;
        java.lang.String dataLikeText = null;
        boolean contentHostNotBlank = false;
        boolean shareButtonState = false;
        int channelsVisibility = 0;
        com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeedItem = null;
        int feedPublishersrcVisibility = 0;
        int dataSharerowandroidVisibilityFlags = 0;
        boolean dataIsLiked = false;
        boolean channelsStringNotBlank = false;

        if ((dirtyFlags & 0x7dL) != 0) {


            // Feed-item group: runs for a new model (0x1), property id 18 (0x4) or a full
            // invalidate (0x40). With no model or no feed item, canShare stays false and the host
            // stays null.
            if ((dirtyFlags & 0x45L) != 0) {
                    if (data != null) {
                        // read data.mFeedItem
                        dataFeedItem = data.mFeedItem;
                    }


                    // canShare true later gives mboundView12 visibility 8 (View.GONE), and false
                    // gives 0 (View.VISIBLE).
                    if (dataFeedItem != null) {
                        // read data.mFeedItem.canShare
                        shareButtonState = dataFeedItem.getCanShare();
                        // read data.mFeedItem.contentHost
                        dataFeedItemContentHost = dataFeedItem.getContentHost();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(shareButtonState) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read data.mFeedItem.canShare ? 8 : 0
                    dataSharerowandroidVisibilityFlags = ((shareButtonState) ? (8) : (0));
                // A null, empty or whitespace-only host gives 8 (View.GONE) for mboundView8. For
                // example, a host of three spaces hides it, while any host with a visible
                // character shows it.
                contentHostNotBlank = StringUtils.isNotBlank(dataFeedItemContentHost);
                if((dirtyFlags & 0x45L) != 0) {
                    if(contentHostNotBlank) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read StringUtils.isNotBlank(data.mFeedItem.contentHost) ? 0 : 8
                    feedPublishersrcVisibility = ((contentHostNotBlank) ? (0) : (8));
            }
            // Like group: with no model, isLiked stays false and the label falls back to the
            // R.string.like text. The resources come from mboundView5, the view that shows this
            // label.
            if ((dirtyFlags & 0x49L) != 0) {



                    if (data != null) {
                        // read data.isLiked
                        dataIsLiked = data.getIsLiked();
                    }
                if((dirtyFlags & 0x49L) != 0) {
                    if(dataIsLiked) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read data.getIsLiked() ? @string/liked : @string/like
                    dataLikeText = ((dataIsLiked) ? (mboundView5.getResources().getString(R.string.liked)) : (mboundView5.getResources().getString(R.string.like)));
            }
            // Date group: runs for a new model, property id 34 or a full invalidate. A null model
            // leaves the date null.
            if ((dirtyFlags & 0x51L) != 0) {


                    if (data != null) {
                        // read data.publishedDate
                        dataPublishedDate = data.getPublishedDate();
                    }
            }
            // Channels group: mboundView10 is VISIBLE only for non-blank channel text and GONE
            // otherwise. mboundView11 always receives the text itself, even when it is null.
            if ((dirtyFlags & 0x61L) != 0) {



                    if (data != null) {
                        // read data.channelsString
                        dataChannelsString = data.getChannelsString();
                    }

                channelsStringNotBlank = StringUtils.isNotBlank(dataChannelsString);
                if((dirtyFlags & 0x61L) != 0) {
                    if(channelsStringNotBlank) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read StringUtils.isNotBlank(data.channelsString) ? View.VISIBLE : View.GONE
                    channelsVisibility = ((channelsStringNotBlank) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The static OverFlowMenuDataModel helpers are called with dataFeedItem null when there is
        // no model or no feed item. shareButtonInit gets the icon, the text and the row together.
        if ((dirtyFlags & 0x45L) != 0) {

                com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel.feedSource(this.itemSource, dataFeedItem);
                this.mboundView12.setVisibility(dataSharerowandroidVisibilityFlags);
                this.mboundView8.setVisibility(feedPublishersrcVisibility);
                com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel.feedPublisher(this.mboundView8, dataFeedItem);
                com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel.feedSourceImage(this.profileImage, dataFeedItem);
                com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel.shareButtonInit(this.shareIcon, this.sharetext, dataFeedItem, this.sharerow);
        }
        // Only invalidateAll sets 0x40, so listeners are attached once per full invalidate and not
        // on every data change. They do not capture the handler, so a later setButtonHandler needs
        // no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.like.setOnClickListener(mCallback40);
            this.likerow.setOnClickListener(mCallback39);
            this.sharerow.setOnClickListener(mCallback38);
        }
        // initLikeButton receives the like button, the liked state and the like row in one call.
        // The label text is set alongside it.
        if ((dirtyFlags & 0x49L) != 0) {

            com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel.initLikeButton(this.like, dataIsLiked, this.likerow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataLikeText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView10.setVisibility(channelsVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, dataChannelsString);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataPublishedDate);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Receives the source id that each forwarding listener was built with: 1 for the share
        // row, 2 for the like row, 3 for the like button. The fields are read into locals once, so
        // each branch sees one handler and one model.
        switch(sourceId) {
            case 1: {
                // buttonHandler
                com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu buttonHandler = mButtonHandler;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // data
                com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data.mFeedItem
                com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeedItem = null;



                // Share needs both a handler and a model, because the feed item comes from
                // data.mFeedItem. If either is missing the click does nothing. The feed item
                // passed on may still be null.
                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {


                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        dataFeedItem = data.mFeedItem;

                        buttonHandler.onShareClicked(dataFeedItem);
                    }
                }
                break;
            }
            case 2: {
                // buttonHandler
                com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu buttonHandler = mButtonHandler;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // data
                com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel data = mData;



                // A like-row click passes the like button view and the data, even when the data is
                // null. Only a missing handler drops the click.
                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {


                    buttonHandler.onLikeButtonClicked( like, data);
                }
                break;
            }
            case 3: {
                // buttonHandler
                com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu buttonHandler = mButtonHandler;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // data
                com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel data = mData;



                // A direct tap on the like button passes the clicked view itself.
                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {


                    buttonHandler.onLikeButtonClicked(callbackArg_0, data);
                }
                break;
            }
        }
    }
    @NonNull
    public static OverFlowMenuViewModel bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals the overflow_menu_fragment layout key. Any other
        // view is rejected with a RuntimeException that includes the tag it found.
        if (!"layout/overflow_menu_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OverFlowMenuViewModel(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
