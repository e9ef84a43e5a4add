/*
 * Binds the views of a video card layout to a VideoCardModel and forwards taps on the card to a
 * FeedFragment. Setters and model property changes set bits in a shared dirty mask under the
 * object's lock and request a rebind. executeBindings then snapshots and clears that mask and
 * refreshes only the views whose bits are set. A full invalidate (bit 0x400) refreshes every view
 * and also attaches the four click listeners, which route into _internalCallbackOnClick by source
 * id. The handler and position are read when a click happens, not while binding.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel;
import com.weldatra.advodroid.customviews.LikeButton;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the click Listener interface so the four listener objects built in the constructor
 * can route clicks back through _internalCallbackOnClick.
 */
public class VideoCardViewModel extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener{

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four layout ids to binding slots 14 to 17, so mapBindings finds those views by id;
     * these are the views whose tags the constructor leaves alone.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 14);
        sViewsWithIds.put(R.id.play, 15);
        sViewsWithIds.put(R.id.card_text, 16);
        sViewsWithIds.put(R.id.like_counter, 17);
    }
    // views
    public final android.widget.TextView articleSource;
    public final android.widget.TextView articleTitle;
    public final android.widget.TextView attribution;
    public final android.widget.ImageView background;
    public final android.widget.LinearLayout cardText;
    public final android.widget.TextView feedTime;
    public final android.widget.TextView likeCount;
    public final android.widget.LinearLayout likeCounter;
    public final com.weldatra.advodroid.customviews.LikeButton likeIcon;
    public final android.widget.ProgressBar loading;
    public final android.widget.ImageView lockedContent;
    /**
     * Root FrameLayout at slot 0; it carries the card-wide click listener and the touch feedback
     * drawable.
     */
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.ImageButton overflowTest;
    public final android.widget.ImageView play;
    public final android.widget.ImageView shareIcon;
    public final android.widget.LinearLayout shareOveflowContainer;
    public final android.widget.ImageView sourceDot;
    public final android.widget.TextView textView;
    // variables
    private com.weldatra.advodroid.activityfeed.fragments.FeedFragment mButtonHandler;
    private int mPosition;
    private com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel mData;
    // runtime
    private long mDirtyFlags = -1;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback18;

    public VideoCardViewModel(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one observed field slot, slot 0, which setData registers the model in and
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        // Fills 18 slots, indexes 0 to 17; the casts below assume each index holds the view type
        // the layout puts there.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.articleSource = (TextView) bindings[5];
        this.articleSource.setTag(null);
        this.articleTitle = (TextView) bindings[8];
        this.articleTitle.setTag(null);
        this.attribution = (TextView) bindings[3];
        this.attribution.setTag(null);
        this.background = (ImageView) bindings[14];
        // background, cardText, likeCounter and play come from sViewsWithIds and keep their tags,
        // unlike the views above.
        this.cardText = (LinearLayout) bindings[16];
        this.feedTime = (TextView) bindings[7];
        this.feedTime.setTag(null);
        this.likeCount = (TextView) bindings[9];
        this.likeCount.setTag(null);
        this.likeCounter = (LinearLayout) bindings[17];
        this.likeIcon = (LikeButton) bindings[11];
        this.likeIcon.setTag(null);
        this.loading = (ProgressBar) bindings[1];
        this.loading.setTag(null);
        this.lockedContent = (ImageView) bindings[4];
        this.lockedContent.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overflowTest = (ImageButton) bindings[13];
        this.overflowTest.setTag(null);
        this.play = (ImageView) bindings[15];
        this.shareIcon = (ImageView) bindings[10];
        this.shareIcon.setTag(null);
        this.shareOveflowContainer = (LinearLayout) bindings[12];
        this.shareOveflowContainer.setTag(null);
        this.sourceDot = (ImageView) bindings[6];
        this.sourceDot.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x400 and requests the first bind, so a new binding shows its views and
        // listeners even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x400 is inside every mask tested in
                // executeBindings and by itself forces every view to refresh.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x2 and 0x4, which drive no view update. Setting only the
            // handler therefore leaves a pending bind that changes nothing visible.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell the variable doesn't belong to this
        // layout. Each handled id matches the one its setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        switch (variableId) {
            case 7 :
                setButtonHandler((com.weldatra.advodroid.activityfeed.fragments.FeedFragment) variable);
                break;
            case 31 :
                // The cast to Integer is unboxed into setPosition's int parameter, so a null value
                // throws NullPointerException.
                setPosition((java.lang.Integer) variable);
                break;
            case 11 :
                setData((com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setButtonHandler(com.weldatra.advodroid.activityfeed.fragments.FeedFragment ButtonHandler) {
        // Bit 0x2 lies outside the 0x7f9 data mask, so no view is refreshed for it. The click
        // callbacks read mButtonHandler directly when a tap occurs.
        this.mButtonHandler = ButtonHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // Like the handler, position only affects the card-click callback, which reads mPosition
        // at click time. Bit 0x4 triggers no view update.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setData(com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel Data) {
        // Moves slot 0's property listening to the new model, so its later changes reach
        // onFieldChange with localFieldId 0. Bit 0x1 is in every data mask, so a new model
        // refreshes all data-driven views but doesn't re-attach the listeners.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered. Any other slot returns false, reporting that nothing
        // needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed property of the card model to the dirty bits of the views that depend on it.
    private boolean onChangeData(com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel Data, int fieldId) {
        // fieldId 0 sets the same bit as replacing the model, so every data-driven view refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // attribution text
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // feed item
            synchronized(this) {
                    // Sets two bits. 0x40 refreshes the lock icon and the like, share and overflow
                    // setup (mask 0x441). 0x200 refreshes the share icon visibility (mask 0x601).
                    mDirtyFlags |= 0x240L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // viewed state
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 36) {
            // reaction counts
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 43) {
            // title text
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 45) {
            // video duration text
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Property ids without a mapping return false and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while the views are being
        // updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int lockedContentVisibility = 0;
        int dataTitleTextVisibility = 0;
        java.lang.String dataAttributionText = null;
        boolean dataIsViewed = false;
        int dataReactionCounts = 0;
        int dataAttributionVisibility = 0;
        boolean dataHasReactions = false;
        com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeedItem = null;
        com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
        int dataFeedSourceTextVisibility = 0;
        int dataPublishedAtTextVisibility = 0;
        java.lang.String likeCountPluralText = null;
        java.lang.String dataFeedSourceText = null;
        java.lang.String dataPublishedAtText = null;
        com.weldatra.advodroid.api.model.FeedResponse.Feed dataMFeedItem = null;
        com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel data = mData;
        int dataIsViewedTitleTextColor = 0;
        com.weldatra.advodroid.api.model.FeedResponse.Feed.Attributes dataMFeedItemAttributes = null;
        int position = mPosition;
        int dataVideoDurationTextVisibility = 0;
        java.lang.String dataVideoDurationText = null;
        java.lang.String dataTitleText = null;
        int dataReactionCountsVisibility = 0;
        java.lang.String dataReactionCountsText = null;
        boolean dataMFeedItemCanShare = false;
        boolean dataFeedItemCanShare = false;
        int dataFeedCanShareVisibility = 0;

        // 0x7f9 is the union of every data mask, so a pass triggered only by 0x2 or 0x4 skips all
        // reads from the model. Example: a title change sets 0x80; 0x80 & 0x7f9 is nonzero, but
        // only the 0x481 block matches, so only articleTitle is recomputed and updated.
        if ((dirtyFlags & 0x7f9L) != 0) {
            if ((dirtyFlags & 0x421L) != 0) {
                // With no model, the text stays null. StringUtils.isNotBlank(null) is false, so
                // the view is set to GONE. The other text fields below follow the same rule.
                if (data != null) {
                    dataAttributionText = data.getAttributionText();
                }
                boolean dataAttributionTextIsNotBlank = StringUtils.isNotBlank(dataAttributionText);
                // The inner test repeats the outer mask and records the branch taken as a high bit
                // in the local copy only. Of these high bits, only 0x10000000 is read later.
                if ((dirtyFlags & 0x421L) != 0) {
                    if (dataAttributionTextIsNotBlank) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                dataAttributionVisibility = dataAttributionTextIsNotBlank ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (data != null) {
                    dataIsViewed = data.getIsViewed();
                }
                if ((dirtyFlags & 0x409L) != 0) {
                    if (dataIsViewed) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if (dataIsViewed) {
                    // Viewed cards get the faded title colour and unviewed ones plain black, with
                    // the colour resolved through articleTitle.
                    dataIsViewedTitleTextColor = getColorFromResource(this.articleTitle, R.color.black_50_fade);
                } else {
                    dataIsViewedTitleTextColor = getColorFromResource(this.articleTitle, R.color.black);
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (data != null) {
                    dataReactionCounts = data.getReactionCounts();
                }
                // Example: 3 reactions sets 0x10000000, so the plural string is looked up with
                // quantity 3 and format argument 3. With 0 reactions that bit stays clear, the
                // lookup is skipped, and the count view is hidden.
                dataHasReactions = dataReactionCounts != 0;
                if ((dirtyFlags & 0x501L) != 0) {
                    if (dataHasReactions) {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x10000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x8000000L;
                    }
                }
                dataReactionCountsVisibility = dataHasReactions ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (data != null) {
                    // The share icon's visibility uses getFeedItem().getCanShare(), while the lock
                    // icon below reads the attributes of the mFeedItem field. If either chain hits
                    // null, its flag stays false.
                    dataFeedItem = data.getFeedItem();
                }
                if (dataFeedItem != null) {
                    dataFeedItemCanShare = dataFeedItem.getCanShare();
                }
                if ((dirtyFlags & 0x601L) != 0) {
                    if (dataFeedItemCanShare) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                dataFeedCanShareVisibility = dataFeedItemCanShare ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x401L) != 0) {
                if (data != null) {
                    dataFeedSourceText = data.getFeedSourceText();
                    dataPublishedAtText = data.getPublishedAtText();
                }
                boolean dataFeedSourceTextIsNotBlank = StringUtils.isNotBlank(dataFeedSourceText);
                boolean dataPublishedAtTextIsNotBlank = StringUtils.isNotBlank(dataPublishedAtText);
                if ((dirtyFlags & 0x401L) != 0) {
                    if (dataFeedSourceTextIsNotBlank) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    if (dataPublishedAtTextIsNotBlank) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // sourceDot follows the published-time text, not the source text, so the dot
                // disappears when there is no time to separate.
                dataFeedSourceTextVisibility = dataFeedSourceTextIsNotBlank ? android.view.View.VISIBLE : android.view.View.GONE;
                dataPublishedAtTextVisibility = dataPublishedAtTextIsNotBlank ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (data != null) {
                    dataMFeedItem = data.mFeedItem;
                }
                if (dataMFeedItem != null) {
                    dataMFeedItemAttributes = dataMFeedItem.getAttributes();
                }
                if (dataMFeedItemAttributes != null) {
                    dataMFeedItemCanShare = dataMFeedItemAttributes.getCanShare();
                }
                if ((dirtyFlags & 0x441L) != 0) {
                    if (dataMFeedItemCanShare) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // the lock icon is shown only for items that can't be shared
                lockedContentVisibility = dataMFeedItemCanShare ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (data != null) {
                    dataVideoDurationText = data.getVideoDurationText();
                }
                boolean dataVideoDurationTextIsNotBlank = StringUtils.isNotBlank(dataVideoDurationText);
                if ((dirtyFlags & 0x411L) != 0) {
                    if (dataVideoDurationTextIsNotBlank) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                dataVideoDurationTextVisibility = dataVideoDurationTextIsNotBlank ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (data != null) {
                    dataTitleText = data.getTitleText();
                }
                boolean dataTitleTextIsNotBlank = StringUtils.isNotBlank(dataTitleText);
                if ((dirtyFlags & 0x481L) != 0) {
                    if (dataTitleTextIsNotBlank) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                dataTitleTextVisibility = dataTitleTextIsNotBlank ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Relies on dataReactionCounts having been read in the 0x501 block during this pass. That
        // block is the only place bit 0x10000000 is set.
        if ((dirtyFlags & 0x10000000L) != 0) {
            likeCountPluralText = this.likeCount.getResources().getQuantityString(R.plurals.like_text, dataReactionCounts, dataReactionCounts);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // With no reactions, the empty string is used and the plural text, which may still be
            // null here, is ignored.
            dataReactionCountsText = dataHasReactions ? likeCountPluralText : "";
        }

        // Each view update below uses the same mask as the block that computed its values, so a
        // view is written only with values from this pass.
        if ((dirtyFlags & 0x401L) != 0) {
                this.articleSource.setVisibility(dataFeedSourceTextVisibility);
                TextViewBindingAdapter.setText(this.articleSource, dataFeedSourceText);
                TextViewBindingAdapter.setText(this.feedTime, dataPublishedAtText);
                this.sourceDot.setVisibility(dataPublishedAtTextVisibility);
        }
        if ((dirtyFlags & 0x409L) != 0) {
                this.articleTitle.setTextColor(dataIsViewedTitleTextColor);
                // Runs whenever the viewed state or the model changes. It receives the loading,
                // background and play views, the model (which may be null) and the viewed flag.
                VideoCardModel.setVideoBackground(this.loading, this.background, this.play, data, dataIsViewed);
        }
        if ((dirtyFlags & 0x481L) != 0) {
                this.articleTitle.setVisibility(dataTitleTextVisibility);
                TextViewBindingAdapter.setText(this.articleTitle, dataTitleText);
        }
        if ((dirtyFlags & 0x421L) != 0) {
                this.attribution.setVisibility(dataAttributionVisibility);
                TextViewBindingAdapter.setText(this.attribution, dataAttributionText);
        }
        if ((dirtyFlags & 0x501L) != 0) {
                ArticleCardModel.setVisibility(this.likeCount, dataReactionCountsVisibility);
                TextViewBindingAdapter.setText(this.likeCount, dataReactionCountsText);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // These helpers receive data.mFeedItem, which is null when the model or its field is
            // null.
            ArticleCardModel.initLikeButton(this.likeIcon, dataMFeedItem);
            this.lockedContent.setVisibility(lockedContentVisibility);
            ArticleCardModel.initOverFlowButton(this.overflowTest, dataMFeedItem);
            ArticleCardModel.initSharedButton(this.shareIcon, dataMFeedItem);
        }
        // Only a full invalidate attaches the listeners and the touch feedback, so ordinary data
        // changes never re-attach them. The feedback drawable is built from the black_10_fade
        // colour.
        if ((dirtyFlags & 0x400L) != 0) {
            this.likeIcon.setOnClickListener(mCallback20);
            ArticleCardModel.touchFeedback(this.mboundView0, Converters.convertColorToDrawable(getColorFromResource(this.mboundView0, R.color.black_10_fade)));
            this.mboundView0.setOnClickListener(mCallback18);
            this.shareIcon.setOnClickListener(mCallback19);
            this.shareOveflowContainer.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x601L) != 0) {
                this.shareIcon.setVisibility(dataFeedCanShareVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0) {
                // textView shows the video duration and is hidden when that text is blank.
                this.textView.setVisibility(dataVideoDurationTextVisibility);
                TextViewBindingAdapter.setText(this.textView, dataVideoDurationText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the fields into locals at click time. Every case does nothing when no
        // handler is set.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel data = mData;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // buttonHandler
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;

                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {

                    boolean dataJavaLangObjectNull = false;

                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {

                        // Passes the background image view rather than the clicked view, along
                        // with the feed item. The call is skipped when there is no model.
                        buttonHandler.onShareClicked(background, data.mFeedItem);
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel data = mData;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // data.mFeedItem
                com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeed = null;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // buttonHandler
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;

                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {

                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {

                        dataFeed = data.mFeedItem;

                        // Passes the clicked view, the model's feed item and the background view.
                        // Both the handler and the model must be non-null.
                        buttonHandler.onOverFlowMenuClicked(callbackArg_0, dataFeed, background);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel data = mData;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // buttonHandler
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;

                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {

                    // Only the handler is checked here, so the model is passed as it is, even when
                    // null.
                    buttonHandler.onLikeButtonClicked(callbackArg_0, data);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // position
                int position = mPosition;
                com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel data = mData;
                // buttonHandler
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // data.mFeedItem
                com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeed = null;
                // data != null
                boolean dataJavaLangObjectNull = false;

                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {

                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {

                        dataFeed = data.mFeedItem;

                        // A card tap passes the background view, the feed item and the position
                        // held at the moment of the click.
                        buttonHandler.onCardClicked(background, dataFeed, position);
                    }
                }
                break;
            }
        }
    }

    public static VideoCardViewModel bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Otherwise a RuntimeException naming the actual tag
        // is thrown before any slot is cast, so a view from another layout is rejected.
        if (!"layout/video_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoCardViewModel(bindingComponent, view);
    }
}
