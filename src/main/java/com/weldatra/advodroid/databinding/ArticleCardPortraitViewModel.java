/*
 * Binds the seventeen views of a portrait article card to three inputs: a card data model, a feed
 * fragment that handles clicks, and a list position. Setters and model property changes only OR
 * bits into a shared dirty mask under the object lock, then request a rebind. executeBindings
 * later snapshots and clears that mask, and refreshes just the views whose masks intersect it.
 * Click listeners on the root, share, like and overflow views all route through
 * _internalCallbackOnClick, which reads the current handler, data and position at click time. bind
 * is the entry point; it checks the root view's layout tag before constructing the binding.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

import com.weldatra.advodroid.R;

/**
 * Implements OnClickListener.Listener so that each of the four per-view listeners built in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class ArticleCardPortraitViewModel extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts that would need bindings of their own.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expressions to slots 12 to 16 of the bindings array
     * so mapBindings can still place them; slots 0 to 11 are the views the bindings write to, and
     * only those have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardtext, 12);
        sViewsWithIds.put(R.id.source_info, 13);
        sViewsWithIds.put(R.id.card_actions, 14);
        sViewsWithIds.put(R.id.imageoverlay, 15);
        sViewsWithIds.put(R.id.loading, 16);
    }
    // views
    public final android.widget.TextView articleSource;
    public final android.widget.TextView articleTitle;
    public final android.widget.ImageView background;
    public final android.support.percent.PercentRelativeLayout cardActions;
    public final android.widget.RelativeLayout cardtext;
    public final android.widget.TextView feedTime;
    public final android.widget.ImageView imageoverlay;
    public final android.widget.TextView likeCount;
    public final com.weldatra.advodroid.customviews.LikeButton likeIcon;
    public final android.widget.ProgressBar loading;
    public final android.widget.ImageView lockedContent;
    /**
     * Root FrameLayout of the card; it receives the whole-card click listener and the touch
     * feedback.
     */
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.ImageButton overflow;
    public final android.widget.ImageView shareIcon;
    public final android.widget.ImageView sourceDot;
    public final android.widget.LinearLayout sourceInfo;
    public final android.widget.TextView textView;
    // variables
    private com.weldatra.advodroid.activityfeed.fragments.FeedFragment mButtonHandler;
    private com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel mData;
    /**
     * Like the handler, read only when the card is clicked, so each click reports the position
     * current at that moment.
     */
    private int mPosition;
    /**
     * Bit mask of pending work: 0x1 model replaced, 0x2 handler, 0x4 position, 0x8 to 0x100
     * individual model properties, 0x200 full refresh. It starts at -1, but the constructor's
     * invalidateAll overwrites it with 0x200 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback31;

    public ArticleCardPortraitViewModel(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class that this binding observes one object, the data model
        // registered at local id 0 in setData.
        super(bindingComponent, root, 1);

        // Locates all 17 views under root and returns them at fixed indices, which the casts below
        // rely on.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.articleSource = (android.widget.TextView) bindings[3];
        // Clears the lookup tag on each view that bindings write to once it has been captured;
        // views placed only by id keep their tags.
        this.articleSource.setTag(null);
        this.articleTitle = (android.widget.TextView) bindings[6];
        this.articleTitle.setTag(null);
        this.background = (android.widget.ImageView) bindings[11];
        this.background.setTag(null);
        this.cardActions = (android.support.percent.PercentRelativeLayout) bindings[14];
        this.cardtext = (android.widget.RelativeLayout) bindings[12];
        this.feedTime = (android.widget.TextView) bindings[5];
        this.feedTime.setTag(null);
        this.imageoverlay = (android.widget.ImageView) bindings[15];
        this.likeCount = (android.widget.TextView) bindings[7];
        this.likeCount.setTag(null);
        this.likeIcon = (com.weldatra.advodroid.customviews.LikeButton) bindings[9];
        this.likeIcon.setTag(null);
        this.loading = (android.widget.ProgressBar) bindings[16];
        this.lockedContent = (android.widget.ImageView) bindings[2];
        this.lockedContent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overflow = (android.widget.ImageButton) bindings[10];
        this.overflow.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[8];
        this.shareIcon.setTag(null);
        this.sourceDot = (android.widget.ImageView) bindings[4];
        this.sourceDot.setTag(null);
        this.sourceInfo = (android.widget.LinearLayout) bindings[13];
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        // Ties this binding to root so that the view can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        mCallback32 = new OnClickListener(this, 3);
        mCallback31 = new OnClickListener(this, 2);
        mCallback33 = new OnClickListener(this, 4);
        // Schedules the first pass with every block enabled, because every refresh mask contains
        // 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x200 alone already opens every block in
                // executeBindings and older bits would add nothing.
                mDirtyFlags = 0x200l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for unknown ids so callers can tell the variable does not belong to this
     * layout. A value of the wrong type throws ClassCastException at the cast, and a null position
     * throws NullPointerException when unboxed.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 7: buttonHandler, 11: data, 31: position
            if (7 == variableId) {
                setButtonHandler((com.weldatra.advodroid.activityfeed.fragments.FeedFragment) variable);
            }
            else if (11 == variableId) {
                setData((com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel) variable);
            }
            else if (31 == variableId) {
                setPosition((Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets 0x2, which no refresh mask includes; the handler is read only when a click arrives, so
     * this rebind updates no views.
     */
    public void setButtonHandler(com.weldatra.advodroid.activityfeed.fragments.FeedFragment ButtonHandler) {
        this.mButtonHandler = ButtonHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * updateRegistration moves the change observer from the previous model to this one, so later
     * property notifications reach onFieldChange with local id 0. Bit 0x1 is in every data mask,
     * so replacing the model refreshes every data-driven view.
     */
    public void setData(com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Sets 0x4, which no refresh mask includes; the position matters only to the card-click
     * callback.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the data model, is observed. Returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed property of the data model to the dirty flags of the bindings that read it
    private boolean onChangeData(com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel Data, int fieldId) {
        // Id 0 means the whole model changed and sets 0x1, the same bit as replacing the model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x110l;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        // Any other field id changes nothing and returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter or model change arriving mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataAttributesCanShareViewVISIBLEViewGONE = 0;
        java.lang.String dataGetPublishedAtText = null;
        boolean dataIsViewed = false;
        java.lang.String attributionText = null;
        boolean stringUtilsIsNotBlankFeedSourceText = false;
        int dataReactionCounts = 0;
        boolean stringUtilsIsNotBlankPublishedAtText = false;
        java.lang.String dataReactionCountsStringUtilsIsNotBlankLikeTextFormatDataReactionCounts = null;
        int dataFeedSourceViewVISIBLEViewGONE = 0;
        java.lang.String titleText = null;
        java.lang.String feedSourceText = null;
        int dataPublishedAtViewVISIBLEViewGONE = 0;
        com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
        boolean dataFeedItemCanShare = false;
        int dataFeedItemCanShareViewVISIBLEViewGONE = 0;
        boolean dataReactionCountsViewVISIBLEViewGONE = false;
        boolean stringUtilsIsNotBlankTitleTextViewGONEViewVISIBLE = false;
        boolean stringUtilsIsNotBlankAttributionText = false;
        boolean dataAttributesCanShare = false;
        com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeedItem = null;
        com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel data = mData;
        int mPosition = this.mPosition;
        int stringUtilsIsNotBlankTitleTextViewVISIBLEViewGONE = 0;
        int dataReactionCountsViewVISIBLEViewGONE1 = 0;
        com.weldatra.advodroid.api.model.FeedResponse.Feed.Attributes dataAttributes = null;
        int buttonHandlerDataBooleanGetIsViewedViewColorBlackViewColorBlack_50_fade = 0;
        int attributionViewVISIBLEViewGONE = 0;

        // 0x3f9 is the union of every data-driven mask; when only handler or position bits are
        // set, nothing is computed or applied.
        if ((dirtyFlags & 0x3f9l) != 0) {


            // Mask 0x209 opens on model replacement, property id 2, or a full refresh.
            if ((dirtyFlags & 0x209l) != 0) {

                    // read data.attributionText
                attributionText = ((data) != null) ? data.getAttributionText() : null;


                // read StringUtils.isNotBlank(data.attributionText)
                stringUtilsIsNotBlankAttributionText = org.apache.commons.lang3.StringUtils.isNotBlank(attributionText);
                if((dirtyFlags & 0x209l) != 0) {
                    if(stringUtilsIsNotBlankAttributionText) {
                            dirtyFlags |= 0x8000l;
                    }
                    else {
                            dirtyFlags |= 0x4000l;
                    }
                }


                    // read StringUtils.isNotBlank(data.attributionText) ? View.VISIBLE : View.GONE
                attributionViewVISIBLEViewGONE = ((stringUtilsIsNotBlankAttributionText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null model leaves isViewed false, which selects the plain black title colour.
            if ((dirtyFlags & 0x221l) != 0) {


                    // read data != null
                dataIsViewed = false;

                if ((data) != null) {
                    // read data.isViewed
                    dataIsViewed = data.getIsViewed();
                }
                if((dirtyFlags & 0x221l) != 0) {
                    if(dataIsViewed) {
                            dirtyFlags |= 0x200000l;
                    }
                    else {
                            dirtyFlags |= 0x100000l;
                    }
                }


                    // read data.isViewed ? @color/black_50_fade : @color/black
                buttonHandlerDataBooleanGetIsViewedViewColorBlackViewColorBlack_50_fade = ((dataIsViewed) ?(getColorFromResource(articleTitle, R.color.black_50_fade)):(getColorFromResource(articleTitle, R.color.black)));
            }
            // A null model yields a count of 0, which hides the label.
            if ((dirtyFlags & 0x281l) != 0) {


                    // read data.reactionCounts
                dataReactionCounts = ((data) != null) ? data.getReactionCounts() : 0;


                // read data.reactionCounts != 0
                dataReactionCountsViewVISIBLEViewGONE = (dataReactionCounts) != (0);
                if((dirtyFlags & 0x281l) != 0) {
                    // The 0x2000000 bit set here only lives in the local copy and tells the
                    // formatting step below to build the plural string.
                    if(dataReactionCountsViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x800000l;
                            dirtyFlags |= 0x2000000l;
                    }
                    else {
                            dirtyFlags |= 0x400000l;
                            dirtyFlags |= 0x1000000l;
                    }
                }


                    // read data.reactionCounts != 0 ? View.VISIBLE : View.GONE
                dataReactionCountsViewVISIBLEViewGONE1 = ((dataReactionCountsViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null model or feed item leaves canShare false, which hides the share icon.
            if ((dirtyFlags & 0x301l) != 0) {


                    // read data.feedItem
                dataFeedItem = ((data) != null) ? data.getFeedItem() : null;


                    // read data.feedItem.canShare
                dataFeedItemCanShare = false;

                if ((dataFeedItem) != null) {
                    // read data.feedItem.canShare
                    dataFeedItemCanShare = dataFeedItem.getCanShare();
                }
                if((dirtyFlags & 0x301l) != 0) {
                    if(dataFeedItemCanShare) {
                            dirtyFlags |= 0x8000000l;
                    }
                    else {
                            dirtyFlags |= 0x4000000l;
                    }
                }


                    // read data.feedItem.canShare ? View.VISIBLE : View.GONE
                dataFeedItemCanShareViewVISIBLEViewGONE = ((dataFeedItemCanShare) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Source text and publish time change only with the model itself (0x1) or a full
            // refresh; no individual property id sets bits for them.
            if ((dirtyFlags & 0x201l) != 0) {

                    // read data.feedSourceText
                feedSourceText = ((data) != null) ? data.getFeedSourceText() : null;
                    // read data.publishedAtText
                dataGetPublishedAtText = ((data) != null) ? data.getPublishedAtText() : null;


                    // read StringUtils.isNotBlank(data.feedSourceText)
                stringUtilsIsNotBlankFeedSourceText = org.apache.commons.lang3.StringUtils.isNotBlank(feedSourceText);
                    // read StringUtils.isNotBlank(data.publishedAtText)
                stringUtilsIsNotBlankPublishedAtText = org.apache.commons.lang3.StringUtils.isNotBlank(dataGetPublishedAtText);
                if((dirtyFlags & 0x201l) != 0) {
                    if(stringUtilsIsNotBlankFeedSourceText) {
                            dirtyFlags |= 0x20000l;
                    }
                    else {
                            dirtyFlags |= 0x10000l;
                    }
                }
                if((dirtyFlags & 0x201l) != 0) {
                    if(stringUtilsIsNotBlankPublishedAtText) {
                            dirtyFlags |= 0x80000l;
                    }
                    else {
                            dirtyFlags |= 0x40000l;
                    }
                }


                    // read StringUtils.isNotBlank(data.feedSourceText) ? View.VISIBLE : View.GONE
                dataFeedSourceViewVISIBLEViewGONE = ((stringUtilsIsNotBlankFeedSourceText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read StringUtils.isNotBlank(data.publishedAtText) ? View.VISIBLE : View.GONE
                dataPublishedAtViewVISIBLEViewGONE = ((stringUtilsIsNotBlankPublishedAtText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x211l) != 0) {


                    // read data.attributes
                dataAttributes = null;
                // Reads the field mFeedItem directly. With a null model, dataFeedItem keeps the
                // value from the share block above, or its initial null.
                if ((data) != null) {
                    // read data.feedItem
                    dataFeedItem = data.mFeedItem;
                }
                // read data.attributes
                dataAttributes = ((dataFeedItem) != null) ? dataFeedItem.getAttributes() : null;


                    // read data.attributes.canShare
                dataAttributesCanShare = false;

                if ((dataAttributes) != null) {
                    // read data.attributes.canShare
                    dataAttributesCanShare = dataAttributes.getCanShare();
                }
                if((dirtyFlags & 0x211l) != 0) {
                    if(dataAttributesCanShare) {
                            dirtyFlags |= 0x800l;
                    }
                    else {
                            dirtyFlags |= 0x400l;
                    }
                }


                    // read data.attributes.canShare ? View.GONE : View.VISIBLE
                dataAttributesCanShareViewVISIBLEViewGONE = ((dataAttributesCanShare) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Blank or null titles hide the title view instead of showing empty space.
            if ((dirtyFlags & 0x241l) != 0) {

                    // read data.titleText
                titleText = ((data) != null) ? data.getTitleText() : null;


                    // read StringUtils.isNotBlank(data.titleText)
                stringUtilsIsNotBlankTitleTextViewGONEViewVISIBLE = org.apache.commons.lang3.StringUtils.isNotBlank(titleText);
                if((dirtyFlags & 0x241l) != 0) {
                    if(stringUtilsIsNotBlankTitleTextViewGONEViewVISIBLE) {
                            dirtyFlags |= 0x2000l;
                    }
                    else {
                            dirtyFlags |= 0x1000l;
                    }
                }


                    // read StringUtils.isNotBlank(data.titleText) ? View.VISIBLE : View.GONE
                stringUtilsIsNotBlankTitleTextViewVISIBLEViewGONE = ((stringUtilsIsNotBlankTitleTextViewGONEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        java.lang.String dataReactionCountsStringUtilsIsNotBlankLikeTextFormatDataReactionCountsboolean = null;
        // Example: with 3 reactions the bit was set above, and like_text is formatted with 3 as
        // both plural selector and argument. With 0, formatting is skipped, and the label gets an
        // empty string and is hidden.
        if ((dirtyFlags & 0x2000000l) != 0) {

                // read @plurals/like_text with data.reactionCounts
            dataReactionCountsStringUtilsIsNotBlankLikeTextFormatDataReactionCounts = likeCount.getResources().getQuantityString(R.plurals.like_text ,dataReactionCounts, dataReactionCounts);
        }
        if ((dirtyFlags & 0x281l) != 0) {

                // read data.reactionCounts != 0 ? @plurals/like_text : ""
            dataReactionCountsStringUtilsIsNotBlankLikeTextFormatDataReactionCountsboolean = ((dataReactionCountsViewVISIBLEViewGONE) ? (dataReactionCountsStringUtilsIsNotBlankLikeTextFormatDataReactionCounts):(""));
        }
        // Apply phase: each block below writes only views whose values were recomputed under the
        // same mask.
        if ((dirtyFlags & 0x201l) != 0) {

            this.articleSource.setVisibility(dataFeedSourceViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.articleSource, feedSourceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feedTime, dataGetPublishedAtText);
            // The dot next to the time follows whether the publish time is non-blank, not the
            // source text.
            this.sourceDot.setVisibility(dataPublishedAtViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x221l) != 0) {

            this.articleTitle.setTextColor(buttonHandlerDataBooleanGetIsViewedViewColorBlackViewColorBlack_50_fade);
            // The background helper receives the overlay and progress bar along with the model and
            // the viewed flag computed above.
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel.setPortraitBackGroundImage(this.background, this.imageoverlay, this.loading, data, dataIsViewed);
        }
        if ((dirtyFlags & 0x241l) != 0) {

            this.articleTitle.setVisibility(stringUtilsIsNotBlankTitleTextViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.articleTitle, titleText);
        }
        if ((dirtyFlags & 0x281l) != 0) {

            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel.setVisibility(this.likeCount, dataReactionCountsViewVISIBLEViewGONE1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, dataReactionCountsStringUtilsIsNotBlankLikeTextFormatDataReactionCountsboolean);
        }
        if ((dirtyFlags & 0x211l) != 0) {

            // These helpers receive the feed item, which is null when the model or its item is
            // null.
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel.initLikeButton(this.likeIcon, dataFeedItem);
            this.lockedContent.setVisibility(dataAttributesCanShareViewVISIBLEViewGONE);
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel.initOverFlowButton(this.overflow, dataFeedItem);
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel.initSharedButton(this.shareIcon, dataFeedItem);
        }
        // Listeners and touch feedback are attached only on a full refresh; callbacks read handler
        // and data at click time, so later changes need no reattachment.
        if ((dirtyFlags & 0x200l) != 0) {

            this.likeIcon.setOnClickListener(mCallback32);
            // Touch feedback on the root uses the black_10_fade colour converted to a drawable.
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel.touchFeedback(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView0, R.color.black_10_fade)));
            this.mboundView0.setOnClickListener(mCallback30);
            this.overflow.setOnClickListener(mCallback33);
            this.shareIcon.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x301l) != 0) {

            this.shareIcon.setVisibility(dataFeedItemCanShareViewVISIBLEViewGONE);
        }
        // The attribution view is hidden when the attribution text is blank or null.
        if ((dirtyFlags & 0x209l) != 0) {

            this.textView.setVisibility(attributionViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, attributionText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the fields into locals first, so a setter on another thread cannot swap
        // them between the null check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // position
                int position = mPosition;
                // buttonHandler
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                // data
                com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel data = mData;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data.feedItem
                com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeedItem = null;



                // A card click is ignored unless both a handler and a model are present; the
                // handler gets the background view, the feed item and the current position.
                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {



                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        dataFeedItem = data.mFeedItem;

                        buttonHandler.onCardClicked(background, dataFeedItem, position);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // buttonHandler
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                // data
                com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel data = mData;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data.feedItem
                com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeedItem = null;



                // Share needs both handler and model, and passes the background view with the feed
                // item.
                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {



                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        dataFeedItem = data.mFeedItem;

                        buttonHandler.onShareClicked(background, dataFeedItem);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // buttonHandler
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                // data
                com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel data = mData;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;


                // A like click needs only the handler; it passes the clicked view and the model,
                // which may be null.
                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {


                    buttonHandler.onLikeButtonClicked(callbackArg_0, data);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // buttonHandler
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                // data
                com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel data = mData;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data.feedItem
                com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeedItem = null;



                // Overflow needs both handler and model; it passes the clicked button, the feed
                // item and the background view.
                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {



                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        dataFeedItem = data.mFeedItem;

                        buttonHandler.onOverFlowMenuClicked(callbackArg_0, dataFeedItem, background);
                    }
                }
                break;
            }
        }
    }
    public static ArticleCardPortraitViewModel bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Fails fast with a RuntimeException when the view was not inflated from the expected
        // layout, whose root carries this tag.
        if (!"layout/article_card_portrait_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleCardPortraitViewModel(bindingComponent, view);
    }
}
