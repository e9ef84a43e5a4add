/*
 * Binds an ArticleCardPortraitModel and a FeedFragment handler to the views of a portrait article
 * card. Setters and model property-change callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, recomputes only the values
 * whose bits are set, and pushes them to the views. The 0x200 bit set by invalidateAll reruns
 * every block and also attaches the four click listeners. Those listeners route through
 * _internalCallbackOnClick to the handler, using the data and position held at click time, and
 * instances are built by bind after it checks the root view's tag.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;

import com.weldatra.advodroid.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementing the callback Listener lets the four OnClickListener objects made in the constructor
 * share one dispatch method, each calling back with its own source id.
 */
public class ArticleCardPortraitViewModelV2 extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, mapped to slots 15 to 18 of the bindings
     * array so mapBindings can place them alongside the tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cardtext, 15);
        sViewsWithIds.put(R.id.imageoverlay, 16);
        sViewsWithIds.put(R.id.loading, 17);
        sViewsWithIds.put(R.id.like_counter, 18);
    }
    // views
    public final android.widget.TextView articleSource;
    public final android.widget.TextView articleTitle;
    public final android.widget.ImageView background;
    public final android.widget.RelativeLayout cardtext;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView feedTime;
    public final android.widget.ImageView imageoverlay;
    public final android.widget.TextView likeCount;
    public final android.widget.LinearLayout likeCounter;
    public final com.weldatra.advodroid.customviews.LikeButton likeIcon;
    public final android.widget.ProgressBar loading;
    public final android.widget.ImageView lockedContent;
    /**
     * The root FrameLayout at slot 0 receives the whole-card click and the touch feedback
     * drawable; it stays private because nothing outside needs it.
     */
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.ImageButton overflowTest;
    public final android.widget.ImageView shareIcon;
    public final android.widget.LinearLayout shareOverflowContainer;
    public final android.widget.ImageView sourceDot;
    public final android.widget.LinearLayout sourceInfo;
    public final android.widget.TextView textView;
    // variables
    private com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel mData;
    private com.weldatra.advodroid.activityfeed.fragments.FeedFragment mButtonHandler;
    private int mPosition;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x200.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mOverflowClickCallback;
    private final android.view.View.OnClickListener mShareClickCallback;
    private final android.view.View.OnClickListener mLikeClickCallback;
    private final android.view.View.OnClickListener mCardClickCallback;

    public ArticleCardPortraitViewModelV2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The final argument 1 is the number of observable registration slots; only the model uses
        // one, at slot 0.
        super(bindingComponent, root, 1);
        // Nineteen slots: 0 to 14 come from bound views in the layout, 15 to 18 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.articleSource = (android.widget.TextView) bindings[4];
        // Each bound view's tag is cleared once mapped, so later code sees a null tag on these
        // views.
        this.articleSource.setTag(null);
        this.articleTitle = (android.widget.TextView) bindings[7];
        this.articleTitle.setTag(null);
        this.background = (android.widget.ImageView) bindings[9];
        this.background.setTag(null);
        this.cardtext = (android.widget.RelativeLayout) bindings[15];
        this.descriptionText = (android.widget.TextView) bindings[8];
        this.descriptionText.setTag(null);
        this.feedTime = (android.widget.TextView) bindings[6];
        this.feedTime.setTag(null);
        this.imageoverlay = (android.widget.ImageView) bindings[16];
        this.likeCount = (android.widget.TextView) bindings[10];
        this.likeCount.setTag(null);
        this.likeCounter = (android.widget.LinearLayout) bindings[18];
        this.likeIcon = (com.weldatra.advodroid.customviews.LikeButton) bindings[12];
        this.likeIcon.setTag(null);
        this.loading = (android.widget.ProgressBar) bindings[17];
        this.lockedContent = (android.widget.ImageView) bindings[3];
        this.lockedContent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overflowTest = (android.widget.ImageButton) bindings[14];
        this.overflowTest.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[11];
        this.shareIcon.setTag(null);
        this.shareOverflowContainer = (android.widget.LinearLayout) bindings[13];
        this.shareOverflowContainer.setTag(null);
        this.sourceDot = (android.widget.ImageView) bindings[5];
        this.sourceDot.setTag(null);
        this.sourceInfo = (android.widget.LinearLayout) bindings[2];
        this.sourceInfo.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mOverflowClickCallback = new android.databinding.generated.callback.OnClickListener(this, 4);
        mShareClickCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mLikeClickCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCardClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind; nothing is shown until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every block's mask contains 0x200, so no other bit
                // would add work.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or field change has marked work that executeBindings has not
            // yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setData((com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel) variable);
        }
        else if (7 == variableId) {
            setButtonHandler((com.weldatra.advodroid.activityfeed.fragments.FeedFragment) variable);
        }
        else if (31 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel Data) {
        // Moves the slot-0 observer onto the new model before storing it, so property changes from
        // that model trigger onChangeData.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 appears in every data block's mask, so a new model recomputes all
            // model-derived values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setButtonHandler(com.weldatra.advodroid.activityfeed.fragments.FeedFragment ButtonHandler) {
        // Bit 0x2 is in no mask tested by executeBindings; the handler only matters when a click
        // is dispatched.
        this.mButtonHandler = ButtonHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setPosition(int position) {
        // As with the handler, bit 0x4 triggers no view update; the position is read only by the
        // card-click callback.
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel Data, int fieldId) {
        // Maps each model property id to the bit of the block that uses it: 0 is the whole model
        // (0x1), 2 the attribution block (0x8), 18 both can-share blocks (0x10 and 0x100), 25 the
        // viewed state (0x20), 36 the reaction count (0x80), 43 the title (0x40). Returning true
        // asks the base class to rebind, and unlisted ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 18: {
                synchronized(this) {
                    mDirtyFlags |= 0x110L;
                }
                return true;
            }
            case 25: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // Copies and clears under the lock, so a change that arrives mid-bind sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the fields once so every block in this pass works from the same values.
        com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
        com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel data = mData;
        int position = mPosition;
        java.lang.String dataAttributionText = null;
        int textViewVisibility = 0;
        float sourceInfoPaddingTop = 0f;
        boolean dataIsViewed = false;
        int descriptionTextColor = 0;
        int articleTitleColor = 0;
        int dataReactionCounts = 0;
        boolean hasReactions = false;
        int likeCountVisibility = 0;
        java.lang.String likeCountQuantityText = null;
        java.lang.String likeCountText = null;
        com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeedItem = null;
        boolean dataFeedItemCanShare = false;
        int shareIconVisibility = 0;
        java.lang.String dataFeedSourceText = null;
        java.lang.String dataPublishedAtText = null;
        java.lang.String dataDescriptionText = null;
        int articleSourceVisibility = 0;
        int sourceDotVisibility = 0;
        int descriptionTextVisibility = 0;
        com.weldatra.advodroid.api.model.FeedResponse.Feed dataMFeedItem = null;
        com.weldatra.advodroid.api.model.FeedResponse.Feed.Attributes dataMFeedItemAttributes = null;
        boolean dataMFeedItemAttributesCanShare = false;
        int lockedContentVisibility = 0;
        java.lang.String dataTitleText = null;
        int articleTitleVisibility = 0;

        // 0x3f9 is the union of every model-related bit; when only the handler or position
        // changed, no model getter is called.
        if ((dirtyFlags & 0x3f9L) != 0) {

            // Attribution block. StringUtils.isNotBlank treats null, empty and whitespace-only
            // text as blank. For example, "  " hides the attribution TextView and sets the source
            // row's top padding to negative_minipadding instead of mini_padding.
            if ((dirtyFlags & 0x209L) != 0) {
                if (data != null) {
                    // read data.attributionText
                    dataAttributionText = data.getAttributionText();
                }
                // read StringUtils.isNotBlank(data.attributionText)
                boolean attributionTextNotBlank = StringUtils.isNotBlank(dataAttributionText);
                if ((dirtyFlags & 0x209L) != 0) {
                    if (attributionTextNotBlank) {
                            // These bits, here and in the blocks below, only record the chosen
                            // branch in the local copy of the flags and never reach mDirtyFlags.
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                if (attributionTextNotBlank) {
                    textViewVisibility = View.VISIBLE;
                } else {
                    textViewVisibility = View.GONE;
                }
                // read StringUtils.isNotBlank(data.attributionText) ? @dimen/mini_padding : @dimen/negative_minipadding
                sourceInfoPaddingTop = attributionTextNotBlank ? sourceInfo.getResources().getDimension(R.dimen.mini_padding) : sourceInfo.getResources().getDimension(R.dimen.negative_minipadding);
            }

            // A viewed card draws its title and description in black_50_fade; an unviewed card
            // uses black for the title and feed_text_color for the description. Null data counts
            // as not viewed.
            if ((dirtyFlags & 0x221L) != 0) {
                if (data != null) {
                    // read data.isViewed
                    dataIsViewed = data.getIsViewed();
                }
                if ((dirtyFlags & 0x221L) != 0) {
                    if (dataIsViewed) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // read data.isViewed ? @color/black_50_fade : @color/feed_text_color
                descriptionTextColor = dataIsViewed ? getColorFromResource(descriptionText, R.color.black_50_fade) : getColorFromResource(descriptionText, R.color.feed_text_color);
                // read data.isViewed ? @color/black_50_fade : @color/black
                articleTitleColor = dataIsViewed ? getColorFromResource(articleTitle, R.color.black_50_fade) : getColorFromResource(articleTitle, R.color.black);
            }

            // Any nonzero count, including a negative one, counts as having reactions; null data
            // gives 0 and hides the like count.
            if ((dirtyFlags & 0x281L) != 0) {
                if (data != null) {
                    // read data.reactionCounts
                    dataReactionCounts = data.getReactionCounts();
                }
                hasReactions = dataReactionCounts != 0;
                if ((dirtyFlags & 0x281L) != 0) {
                    if (hasReactions) {
                            // Bit 0x20000000 is what later decides whether the plural string is
                            // loaded.
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if (hasReactions) {
                    likeCountVisibility = View.VISIBLE;
                } else {
                    likeCountVisibility = View.GONE;
                }
            }

            // Uses getCanShare on the feed item from getFeedItem to show or hide the share icon;
            // null data or a null feed item leaves the flag false, so the icon is GONE.
            if ((dirtyFlags & 0x301L) != 0) {
                if (data != null) {
                    // read data.feedItem
                    dataFeedItem = data.getFeedItem();
                }
                if (dataFeedItem != null) {
                    dataFeedItemCanShare = dataFeedItem.getCanShare();
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (dataFeedItemCanShare) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if (dataFeedItemCanShare) {
                    shareIconVisibility = View.VISIBLE;
                } else {
                    shareIconVisibility = View.GONE;
                }
            }

            // Each of the three texts drives its own view's visibility; the source dot follows the
            // published-at text, not the source text.
            if ((dirtyFlags & 0x201L) != 0) {
                if (data != null) {
                    // read data.feedSourceText
                    dataFeedSourceText = data.getFeedSourceText();
                    // read data.publishedAtText
                    dataPublishedAtText = data.getPublishedAtText();
                    // read data.descriptionText
                    dataDescriptionText = data.getDescriptionText();
                }
                boolean feedSourceTextNotBlank = StringUtils.isNotBlank(dataFeedSourceText);
                boolean publishedAtTextNotBlank = StringUtils.isNotBlank(dataPublishedAtText);
                boolean descriptionTextNotBlank = StringUtils.isNotBlank(dataDescriptionText);
                if ((dirtyFlags & 0x201L) != 0) {
                    if (feedSourceTextNotBlank) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x201L) != 0) {
                    if (publishedAtTextNotBlank) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x201L) != 0) {
                    if (descriptionTextNotBlank) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if (feedSourceTextNotBlank) {
                    articleSourceVisibility = View.VISIBLE;
                } else {
                    articleSourceVisibility = View.GONE;
                }
                if (publishedAtTextNotBlank) {
                    sourceDotVisibility = View.VISIBLE;
                } else {
                    sourceDotVisibility = View.GONE;
                }
                if (descriptionTextNotBlank) {
                    descriptionTextVisibility = View.VISIBLE;
                } else {
                    descriptionTextVisibility = View.GONE;
                }
            }

            // Reads the mFeedItem field directly and uses the attribute-level canShare, a separate
            // value from the feed-level flag in the 0x301 block. Any null along the chain leaves
            // the flag false, so the lock shows.
            if ((dirtyFlags & 0x211L) != 0) {
                if (data != null) {
                    // read data.mFeedItem
                    dataMFeedItem = data.mFeedItem;
                }
                if (dataMFeedItem != null) {
                    dataMFeedItemAttributes = dataMFeedItem.getAttributes();
                }
                if (dataMFeedItemAttributes != null) {
                    dataMFeedItemAttributesCanShare = dataMFeedItemAttributes.getCanShare();
                }
                if ((dirtyFlags & 0x211L) != 0) {
                    if (dataMFeedItemAttributesCanShare) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // the lock icon is shown only for content that can't be shared
                if (dataMFeedItemAttributesCanShare) {
                    lockedContentVisibility = View.GONE;
                } else {
                    lockedContentVisibility = View.VISIBLE;
                }
            }

            // A blank or null title hides the title view, and the text is still set below so it is
            // cleared.
            if ((dirtyFlags & 0x241L) != 0) {
                if (data != null) {
                    // read data.titleText
                    dataTitleText = data.getTitleText();
                }
                boolean titleTextNotBlank = StringUtils.isNotBlank(dataTitleText);
                if ((dirtyFlags & 0x241L) != 0) {
                    if (titleTextNotBlank) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if (titleTextNotBlank) {
                    articleTitleVisibility = View.VISIBLE;
                } else {
                    articleTitleVisibility = View.GONE;
                }
            }
        }

        // Loaded only when there are reactions: with a count of 3, getQuantityString picks the
        // plural form for 3 and formats 3 into it.
        if ((dirtyFlags & 0x20000000L) != 0) {
            // read @plurals/like_text
            likeCountQuantityText = likeCount.getResources().getQuantityString(R.plurals.like_text, dataReactionCounts, Integer.valueOf(dataReactionCounts));
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // With no reactions the text is set to empty, so text from an earlier count does not
            // remain on a reused card.
            likeCountText = hasReactions ? likeCountQuantityText : "";
        }

        // Values computed above are applied to the views here, each group under the same mask that
        // produced it.
        if ((dirtyFlags & 0x201L) != 0) {
            this.articleSource.setVisibility(articleSourceVisibility);
            TextViewBindingAdapter.setText(this.articleSource, dataFeedSourceText);
            TextViewBindingAdapter.setText(this.descriptionText, dataDescriptionText);
            this.descriptionText.setVisibility(descriptionTextVisibility);
            TextViewBindingAdapter.setText(this.feedTime, dataPublishedAtText);
            this.sourceDot.setVisibility(sourceDotVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.articleTitle.setTextColor(articleTitleColor);
            // The background image helper receives the image, overlay and progress views with the
            // model and viewed state; it reruns whenever the model or its viewed state changes.
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel.setPortraitBackGroundImage(this.background, this.imageoverlay, this.loading, data, dataIsViewed);
            this.descriptionText.setTextColor(descriptionTextColor);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.articleTitle.setVisibility(articleTitleVisibility);
            TextViewBindingAdapter.setText(this.articleTitle, dataTitleText);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // The like count's visibility goes through the ArticleCardModel helper, not a direct
            // setVisibility call.
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel.setVisibility(this.likeCount, likeCountVisibility);
            TextViewBindingAdapter.setText(this.likeCount, likeCountText);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // The like, overflow and share buttons are initialised from the raw mFeedItem, which
            // is null when data is null.
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel.initLikeButton(this.likeIcon, dataMFeedItem);
            this.lockedContent.setVisibility(lockedContentVisibility);
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel.initOverFlowButton(this.overflowTest, dataMFeedItem);
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel.initSharedButton(this.shareIcon, dataMFeedItem);
        }
        // Only a full rebind reaches here: it attaches the four listeners and sets the card's
        // touch feedback to a drawable made from black_10_fade.
        if ((dirtyFlags & 0x200L) != 0) {
            this.likeIcon.setOnClickListener(mLikeClickCallback);
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel.touchFeedback(this.mboundView0, Converters.convertColorToDrawable(getColorFromResource(mboundView0, R.color.black_10_fade)));
            this.mboundView0.setOnClickListener(mCardClickCallback);
            this.shareIcon.setOnClickListener(mShareClickCallback);
            this.shareOverflowContainer.setOnClickListener(mOverflowClickCallback);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Share icon visibility comes from the feed-level canShare, while initSharedButton
            // above gets the whole mFeedItem.
            this.shareIcon.setVisibility(shareIconVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // Padding and attribution visibility both come from the same blank test, so the source
            // row moves up exactly when the attribution line is hidden.
            ViewBindingAdapter.setPaddingTop(this.sourceInfo, sourceInfoPaddingTop);
            this.textView.setVisibility(textViewVisibility);
            TextViewBindingAdapter.setText(this.textView, dataAttributionText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg) {
        // Each case reads the fields at click time, so a setter called after binding takes effect
        // without a rebind.
        switch(sourceId) {
            case 1: {
                int position = mPosition;
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel data = mData;

                if (buttonHandler != null) {

                    if (data != null) {

                        com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeedItem = data.mFeedItem;

                        // Card clicks pass the background view, the feed item and the position;
                        // nothing happens when the handler or the data is null.
                        buttonHandler.onCardClicked(background, dataFeedItem, position);
                    }
                }
                break;
            }
            case 2: {
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel data = mData;

                if (buttonHandler != null) {

                    if (data != null) {

                        com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeedItem = data.mFeedItem;

                        buttonHandler.onShareClicked(background, dataFeedItem);
                    }
                }
                break;
            }
            case 3: {
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel data = mData;

                if (buttonHandler != null) {

                    // Only the handler is checked here: the clicked view and the whole model are
                    // passed even when the model is null.
                    buttonHandler.onLikeButtonClicked(callbackArg, data);
                }
                break;
            }
            case 4: {
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel data = mData;

                if (buttonHandler != null) {

                    if (data != null) {

                        com.weldatra.advodroid.api.model.FeedResponse.Feed dataFeedItem = data.mFeedItem;

                        // Overflow clicks pass the clicked view first and the background view
                        // last, unlike share clicks, which pass only the background view.
                        buttonHandler.onOverFlowMenuClicked(callbackArg, dataFeedItem, background);
                    }
                }
                break;
            }
        }
    }
    public static ArticleCardPortraitViewModelV2 bind(View view, android.databinding.DataBindingComponent component) {
        // The layout tag must match exactly; a missing or different tag throws a RuntimeException
        // that includes the actual tag.
        if (!"layout/article_card_portrait_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleCardPortraitViewModelV2(component, view);
    }
}
