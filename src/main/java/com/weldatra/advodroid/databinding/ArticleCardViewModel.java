/*
 * Binds an article card layout to an ArticleCardModel, a FeedFragment that handles clicks, and the
 * card's list position. The setters and the model's property notifications OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes a snapshot of the flags and clears
 * them, recomputes only the values whose groups are dirty, and applies text, colours, drawables
 * and visibility to the views. Clicks on the card, share, like and overflow views go through
 * numbered listeners into _internalCallbackOnClick, which reads the current handler, model and
 * position when the click happens and forwards the event to the FeedFragment. Instances come from
 * bind(), which accepts only a root view carrying the expected layout tag.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel;
import com.weldatra.advodroid.activityfeed.fragments.FeedFragment;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.customviews.LikeButton;

import org.apache.commons.lang3.StringUtils;

public class ArticleCardViewModel extends ViewDataBinding implements OnClickListener.Listener {
  /**
   * No included layouts are declared, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have ids but no bound expression, keyed to their slots in the array returned by
   * mapBindings. The constructor reads slots 15 to 18 to fill imageoverlay, loading, cardText and
   * likeCounter.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageoverlay, 15);
    sViewsWithIds.put(R.id.loading, 16);
    sViewsWithIds.put(R.id.card_text, 17);
    sViewsWithIds.put(R.id.like_counter, 18);
  }

  // views
  public final TextView articleSource;

  public final TextView articleTitle;

  public final TextView attribution;

  public final ImageView background;

  public final LinearLayout cardText;

  public final TextView descriptionText;

  public final TextView feedTime;

  public final ImageView imageoverlay;

  public final View imagespacer;

  public final TextView likeCount;

  public final LinearLayout likeCounter;

  public final LikeButton likeIcon;

  public final ProgressBar loading;

  public final ImageView lockedContent;

  /**
   * Slot 0 of the bindings array. It receives the touch-feedback drawable and the whole-card click
   * listener.
   */
  private final FrameLayout rootLayout;

  public final ImageButton overflowTest;

  public final ImageView shareIcon;

  public final LinearLayout shareOverflowContainer;

  public final ImageView sourceDot;

  // variables
  private ArticleCardModel mData;

  private FeedFragment mButtonHandler;

  /**
   * Adapter position handed to onCardClicked. It is read only when a click fires, so no view
   * depends on it.
   */
  private int mPosition;

  // click listeners
  private final View.OnClickListener mCallback2;

  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback4;

  private final View.OnClickListener mCallback3;

  /**
   * Pending-work bits: 0x1 data, 0x2 buttonHandler, 0x4 position, 0x8 displayImageSpacer, 0x10
   * isViewed, 0x20 attributionText, 0x40 and 0x200 feed item, 0x80 titleText, 0x100
   * reactionCounts, 0x400 full rebind. It starts at -1 so hasPendingBindings reports work even
   * before invalidateAll runs. Every read and write happens under the lock on this.
   */
  private long mDirtyFlags = -1;

  public ArticleCardViewModel(DataBindingComponent bindingComponent, View root) {
    // The 1 is the number of observable fields tracked, which is only the model at local id 0.
    super(bindingComponent, root, 1);
    // Allocates 19 slots, indexes 0 to 18. Each index used below matches a position in that array.
    final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
    this.articleSource = (TextView) bindings[5];
    // Each view that receives a bound value has its tag cleared after lookup. cardText,
    // imageoverlay, likeCounter and loading are not touched here.
    this.articleSource.setTag(null);
    this.articleTitle = (TextView) bindings[8];
    this.articleTitle.setTag(null);
    this.attribution = (TextView) bindings[3];
    this.attribution.setTag(null);
    this.background = (ImageView) bindings[2];
    this.background.setTag(null);
    this.cardText = (LinearLayout) bindings[17];
    this.descriptionText = (TextView) bindings[9];
    this.descriptionText.setTag(null);
    this.feedTime = (TextView) bindings[7];
    this.feedTime.setTag(null);
    this.imageoverlay = (ImageView) bindings[15];
    this.imagespacer = (View) bindings[1];
    this.imagespacer.setTag(null);
    this.likeCount = (TextView) bindings[10];
    this.likeCount.setTag(null);
    this.likeCounter = (LinearLayout) bindings[18];
    this.likeIcon = (LikeButton) bindings[12];
    this.likeIcon.setTag(null);
    this.loading = (ProgressBar) bindings[16];
    this.lockedContent = (ImageView) bindings[4];
    this.lockedContent.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.overflowTest = (ImageButton) bindings[14];
    this.overflowTest.setTag(null);
    this.shareIcon = (ImageView) bindings[11];
    this.shareIcon.setTag(null);
    this.shareOverflowContainer = (LinearLayout) bindings[13];
    this.shareOverflowContainer.setTag(null);
    this.sourceDot = (ImageView) bindings[6];
    this.sourceDot.setTag(null);
    // Attaches this binding to the root view so the base class can find it from the view.
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    mCallback1 = new OnClickListener(this, 1);
    mCallback4 = new OnClickListener(this, 4);
    mCallback3 = new OnClickListener(this, 3);
    // Runs last, after every view field is assigned, so the first executeBindings never sees a
    // null view.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags instead of ORing into them. Every group mask in executeBindings
        // includes 0x400, so this single bit recomputes all values. It also attaches the click
        // listeners and touch feedback, which happen only under this bit.
        mDirtyFlags = 1024;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch(variableId) {
        case 11 /* BR.data */ :
            setData((ArticleCardModel) variable);
            break;
        case 7 /* BR.buttonHandler */ :
            setButtonHandler((FeedFragment) variable);
            break;
        case 31 /* BR.position */ :
            setPosition((Integer) variable);
            break;
        default :
            variableSet = false;
            break;
    }
    return variableSet;
}

  /**
   * The handler is read only at click time. Bit 0x2 appears in no mask inside executeBindings, so
   * the rebind requested here changes no view.
   */
  public void setButtonHandler(FeedFragment ButtonHandler) {
    this.mButtonHandler = ButtonHandler;
    synchronized(this) {
        mDirtyFlags |= 2;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  public void setData(ArticleCardModel Data) {
    // Moves the property-change registration at local field 0 to the new model, so its
    // notifications reach onFieldChange. Bit 0x1 is in every group mask, so a new model refreshes
    // every bound view; listener setup stays tied to 0x400.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
        mDirtyFlags |= 1;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  public void setPosition(int Position) {
    // Like the handler, the position is read only when the card is clicked, and bit 0x4 triggers
    // no view update.
    this.mPosition = Position;
    synchronized(this) {
        mDirtyFlags |= 4;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the model, is observed. Returning true tells the base class to schedule
    // a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeData((ArticleCardModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each notified model property to the bit of the view group that depends on it, so a
   * titleText change redraws only the title. feedSourceText, publishedAtText and descriptionText
   * have no bit of their own; they refresh only via _all, setData or invalidateAll. Unknown ids
   * return false, and no rebind follows.
   */
  private boolean onChangeData(ArticleCardModel Data, int fieldId) {
    switch (fieldId) {
      case 0 /* BR._all */ : {
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        return true;
      }
      case 2 /* BR.attributionText */ : {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
      case 13 /* BR.displayImageSpacer */ : {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
      case 18 /* BR.feedItem */ : {
        synchronized(this) {
            // 0x40 covers the views read from mFeedItem. 0x200 covers the share-icon visibility
            // read through getFeedItem. A feed-item change therefore refreshes both paths.
            mDirtyFlags |= 0x240L;
        }
        return true;
      }
      case 25 /* BR.isViewed */ : {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
      case 36 /* BR.reactionCounts */ : {
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
      }
      case 43 /* BR.titleText */ : {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset under the lock. A change that arrives while views are being
    // updated sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // All values are computed into locals first and applied to views afterwards. With a null
    // model, strings stay null (blank, so GONE), booleans stay false and counts stay 0.
    int dataFeedItemAttributesCanShareRepresentViewGONEViewVISIBLE = 0;
    int descriptionTextcolorGetColorDataIsViewedBlack50FadeColorFeedTextColor = 0;
    int dataTitleTextRepresentViewGONEViewVISIBLE = 0;
    Drawable imagespacerAndroidBackgroundDataIsViewed = null;
    String dataAttributionText = null;
    boolean dataIsViewed = false;
    int dataReactionCounts = 0;
    int dataAttributionTextRepresentViewGONEViewVISIBLE = 0;
    boolean dataReactionCountsRepresentboolean = false;
    FeedResponse.Feed dataFeedItem = null;
    FeedFragment buttonHandler = mButtonHandler;
    boolean dataDisplayImageSpacer = false;
    int dataFeedSourceTextRepresentViewGONEViewVISIBLE = 0;
    int dataDisplayImageSpacerRepresentViewGONEViewVISIBLE = 0;
    int dataPublishedAtTextRepresentViewGONEViewVISIBLE = 0;
    String likeCountPluralsLikeTextDataReactionCounts = null;
    String dataFeedSourceText = null;
    String dataPublishedAtText = null;
    FeedResponse.Feed dataMFeedItem = null;
    ArticleCardModel data = mData;
    int dataIsViewedColorGetColorDataIsViewedBlack50FadeColorBlack = 0;
    FeedResponse.Feed.Attributes dataFeedItemAttributes = null;
    int position = mPosition;
    String dataTitleText = null;
    String dataDescriptionText = null;
    int dataReactionCountsRepresentViewGONEViewVISIBLE = 0;
    String feedTextstringLikeTextDataReactionCounts = null;
    boolean dataFeedItemAttributesCanShare = false;
    int dataDescriptionTextRepresentViewGONEViewVISIBLE = 0;
    boolean dataFeedItemCanShare = false;
    int dataFeedItemCanShareRepresentViewGONEViewVISIBLE = 0;

    // 0x7f9 is the union of every model-dependent group. When only the handler or position changed
    // (0x2 or 0x4), the whole computation is skipped.
    if ((dirtyFlags & 0x7f9L) != 0) {


        if ((dirtyFlags & 0x421L) != 0) {

                if (data != null) {
                    // read data.attributionText
                    dataAttributionText = data.getAttributionText();
                }
            // read StringUtils.isNotBlank(data.attributionText)
            boolean dataAttributionTextRepresentboolean = StringUtils.isNotBlank(dataAttributionText);
            // The extra bits ORed into the local copy record which branch a condition took. Of
            // these, only 0x100000000 (non-zero reaction count) is tested later, to decide whether
            // the plural string is built.
            if((dirtyFlags & 0x421L) != 0) {
                if(dataAttributionTextRepresentboolean) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read (StringUtils.isNotBlank(data.attributionText)) ? View.VISIBLE : View.GONE
                dataAttributionTextRepresentViewGONEViewVISIBLE = dataAttributionTextRepresentboolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x411L) != 0) {

                if (data != null) {
                    // read data.isViewed
                    dataIsViewed = data.getIsViewed();
                }
                // Read state switches three resources. When viewed, the title and description use
                // black_50_fade and the spacer uses article_viewed_top_bar. When not viewed, the
                // title is black, the description uses feed_text_color and the spacer uses
                // notification_icon_bg_gradient.
                if((dirtyFlags & 0x411L) != 0) {
                    if(dataIsViewed) {
                            dirtyFlags = dirtyFlags | 0x4000L | 0x40000L | 0x10000000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x2000L | 0x20000L | 0x8000000L;
                    }
                }


                // read (data.isViewed) ? color.black_50_fade : color.feed_text_color
                descriptionTextcolorGetColorDataIsViewedBlack50FadeColorFeedTextColor = ((dataIsViewed) ? getColorFromResource(descriptionText, R.color.black_50_fade) : getColorFromResource(descriptionText, R.color.feed_text_color));
                // read (data.isViewed) ? drawable.article_viewed_top_bar : drawable.notification_icon_bg_gradient
                imagespacerAndroidBackgroundDataIsViewed = ((dataIsViewed) ? getDrawableFromResource(imagespacer, R.drawable.article_viewed_top_bar) : getDrawableFromResource(imagespacer, R.drawable.notification_icon_bg_gradient));
                // read (data.isViewed) ? color.black_50_fade : color.black
                dataIsViewedColorGetColorDataIsViewedBlack50FadeColorBlack = ((dataIsViewed) ? getColorFromResource(articleTitle, R.color.black_50_fade) : getColorFromResource(articleTitle, R.color.black));
        }
        if ((dirtyFlags & 0x501L) != 0) {

                if (data != null) {
                    // read data.reactionCounts
                    dataReactionCounts = data.getReactionCounts();
                }
                // read data.reactionCounts != 0
                dataReactionCountsRepresentboolean = dataReactionCounts != 0;
                if((dirtyFlags & 0x501L) != 0) {
                    if(dataReactionCountsRepresentboolean) {
                            dirtyFlags = dirtyFlags | 0x40000000L | 0x100000000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x20000000L | 0x80000000L;
                    }
                }


                if(dataReactionCountsRepresentboolean) {
                        dataReactionCountsRepresentViewGONEViewVISIBLE = View.VISIBLE;
                }
                else {
                        dataReactionCountsRepresentViewGONEViewVISIBLE = View.GONE;
                }
        }
        // Reads the feed item through getFeedItem() under bit 0x200. The block at 0x441 reads the
        // mFeedItem field and its attributes instead, and these are two separate dirty paths.
        if ((dirtyFlags & 0x601L) != 0) {

                if (data != null) {
                    // read data.feedItem
                    dataFeedItem = data.getFeedItem();
                }


                // A null model or feed item leaves canShare false, which hides the share icon.
                if (dataFeedItem != null) {
                    // read data.feedItem.canShare
                    dataFeedItemCanShare = dataFeedItem.getCanShare();
                }
                if((dirtyFlags & 0x601L) != 0) {
                    if(dataFeedItemCanShare) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                // read (data.feedItem.canShare) ? View.VISIBLE : View.GONE
                dataFeedItemCanShareRepresentViewGONEViewVISIBLE = (dataFeedItemCanShare) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x409L) != 0) {

                if (data != null) {
                    // read data.displayImageSpacer
                    dataDisplayImageSpacer = data.getDisplayImageSpacer();
                }
            if((dirtyFlags & 0x409L) != 0) {
                if(dataDisplayImageSpacer) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


            // read (data.displayImageSpacer) ? View.VISIBLE : View.GONE
            dataDisplayImageSpacerRepresentViewGONEViewVISIBLE = (dataDisplayImageSpacer) ? View.VISIBLE : View.GONE;
        }
        // These three texts share only the data and full-rebind bits. Each becomes GONE when
        // StringUtils.isNotBlank rejects it, which covers null, empty and whitespace-only values.
        if ((dirtyFlags & 0x401L) != 0) {

                if (data != null) {
                    // read data.feedSourceText
                    dataFeedSourceText = data.getFeedSourceText();
                    // read data.publishedAtText
                    dataPublishedAtText = data.getPublishedAtText();
                    // read data.descriptionText
                    dataDescriptionText = data.getDescriptionText();
                }
            // read StringUtils.isNotBlank(data.feedSourceText)
            boolean dataFeedSourceTextRepresentboolean = StringUtils.isNotBlank(dataFeedSourceText);
            // read StringUtils.isNotBlank(data.publishedAtText)
            boolean dataPublishedAtTextRepresentboolean = StringUtils.isNotBlank(dataPublishedAtText);
            // read StringUtils.isNotBlank(data.descriptionText)
            boolean dataDescriptionTextRepresentboolean = StringUtils.isNotBlank(dataDescriptionText);
            if((dirtyFlags & 0x401L) != 0) {
                if(dataFeedSourceTextRepresentboolean) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x401L) != 0) {
                if(dataPublishedAtTextRepresentboolean) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x401L) != 0) {
                if(dataDescriptionTextRepresentboolean) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }


            // read (StringUtils.isNotBlank(data.feedSourceText)) ? View.VISIBLE : View.GONE
            dataFeedSourceTextRepresentViewGONEViewVISIBLE = (dataFeedSourceTextRepresentboolean) ? View.VISIBLE : View.GONE;
            // read (StringUtils.isNotBlank(data.publishedAtText)) ? View.VISIBLE : View.GONE
            dataPublishedAtTextRepresentViewGONEViewVISIBLE = (dataPublishedAtTextRepresentboolean) ? View.VISIBLE : View.GONE;
            // read (StringUtils.isNotBlank(data.descriptionText)) ? View.VISIBLE : View.GONE
            dataDescriptionTextRepresentViewGONEViewVISIBLE = (dataDescriptionTextRepresentboolean) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x441L) != 0) {

                if (data != null) {
                    // read data.mFeedItem
                    dataMFeedItem = data.mFeedItem;
                }


                if (dataMFeedItem != null) {
                    // read data.mFeedItem.attributes
                    dataFeedItemAttributes = dataMFeedItem.getAttributes();
                }
                // Stops at a null feed item or null attributes, leaving canShare false.
                if (dataFeedItemAttributes != null) {
                    // read data.mFeedItem.attributes.canShare
                    dataFeedItemAttributesCanShare = dataFeedItemAttributes.getCanShare();
                }
                if((dirtyFlags & 0x441L) != 0) {
                    if(dataFeedItemAttributesCanShare) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read (data.mFeedItem.attributes.canShare) ? View.GONE : View.VISIBLE
                dataFeedItemAttributesCanShareRepresentViewGONEViewVISIBLE = (dataFeedItemAttributesCanShare) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x481L) != 0) {

                if (data != null) {
                    // read data.titleText
                    dataTitleText = data.getTitleText();
                }
            // read StringUtils.isNotBlank(data.titleText)
            boolean dataTitleTextRepresentboolean = StringUtils.isNotBlank(dataTitleText);
            if((dirtyFlags & 0x481L) != 0) {
                if(dataTitleTextRepresentboolean) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


            // read (StringUtils.isNotBlank(data.titleText)) ? View.VISIBLE : View.GONE
            dataTitleTextRepresentViewGONEViewVISIBLE = (dataTitleTextRepresentboolean) ? View.VISIBLE : View.GONE;
        }
    }
    // batch finished
    if ((dirtyFlags & 0x100000000L) != 0) {

        // Built only when the count is non-zero. getQuantityString picks the plural form for the
        // count in the current locale and formats the count into it; in English, 1 selects the
        // "one" form and 3 the "other" form.
        likeCountPluralsLikeTextDataReactionCounts = likeCount.getResources().getQuantityString(R.plurals.like_text, dataReactionCounts, Integer.valueOf(dataReactionCounts));
    }
    if ((dirtyFlags & 0x501L) != 0) {

        // read (data.reactionCounts != 0) ? plurals.like_text : ""
        if(dataReactionCountsRepresentboolean) {
                feedTextstringLikeTextDataReactionCounts = likeCountPluralsLikeTextDataReactionCounts;
        }
        else {
                feedTextstringLikeTextDataReactionCounts = "";
        }
    }
    if ((dirtyFlags & 0x401L) != 0) {

        // The source dot's visibility follows publishedAtText, not the source text.
        articleSource.setVisibility(dataFeedSourceTextRepresentViewGONEViewVISIBLE);
        TextViewBindingAdapter.setText(articleSource, dataFeedSourceText);
        TextViewBindingAdapter.setText(descriptionText, dataDescriptionText);
        descriptionText.setVisibility(dataDescriptionTextRepresentViewGONEViewVISIBLE);
        TextViewBindingAdapter.setText(feedTime, dataPublishedAtText);
        sourceDot.setVisibility(dataPublishedAtTextRepresentViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x411L) != 0) {

        articleTitle.setTextColor(dataIsViewedColorGetColorDataIsViewedBlack50FadeColorBlack);
        // Receives the image, overlay, progress bar, model and read state together. It runs on
        // read-state or model changes, not on feed-item changes.
        ArticleCardModel.setBackGroundImage(background, imageoverlay, loading, data, dataIsViewed);
        descriptionText.setTextColor(descriptionTextcolorGetColorDataIsViewedBlack50FadeColorFeedTextColor);
        ViewBindingAdapter.setBackground(imagespacer, imagespacerAndroidBackgroundDataIsViewed);
    }
    if ((dirtyFlags & 0x481L) != 0) {

        articleTitle.setVisibility(dataTitleTextRepresentViewGONEViewVISIBLE);
        TextViewBindingAdapter.setText(articleTitle, dataTitleText);
    }
    if ((dirtyFlags & 0x421L) != 0) {

        attribution.setVisibility(dataAttributionTextRepresentViewGONEViewVISIBLE);
        TextViewBindingAdapter.setText(attribution, dataAttributionText);
    }
    if ((dirtyFlags & 0x409L) != 0) {

        imagespacer.setVisibility(dataDisplayImageSpacerRepresentViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x501L) != 0) {

        // Visibility goes through the model's static helper rather than View.setVisibility.
        ArticleCardModel.setVisibility(likeCount, dataReactionCountsRepresentViewGONEViewVISIBLE);
        TextViewBindingAdapter.setText(likeCount, feedTextstringLikeTextDataReactionCounts);
    }
    if ((dirtyFlags & 0x441L) != 0) {

        // These helpers receive mFeedItem, which is null whenever the model is null.
        ArticleCardModel.initLikeButton(likeIcon, dataMFeedItem);
        lockedContent.setVisibility(dataFeedItemAttributesCanShareRepresentViewGONEViewVISIBLE);
        ArticleCardModel.initOverFlowButton(overflowTest, dataMFeedItem);
        ArticleCardModel.initSharedButton(shareIcon, dataMFeedItem);
    }
    // Runs only on a full rebind. The listeners stay attached across later rebinds because they
    // read handler, model and position at click time.
    if ((dirtyFlags & 0x400L) != 0) {

        likeIcon.setOnClickListener(mCallback3);
        // Touch feedback uses a drawable made from the black_10_fade colour.
        ArticleCardModel.touchFeedback(rootLayout, Converters.convertColorToDrawable(getColorFromResource(rootLayout, R.color.black_10_fade)));
        rootLayout.setOnClickListener(mCallback1);
        shareIcon.setOnClickListener(mCallback2);
        shareOverflowContainer.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0x601L) != 0) {

        // On a full rebind this runs after initSharedButton has configured the same icon.
        shareIcon.setVisibility(dataFeedItemCanShareRepresentViewGONEViewVISIBLE);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        int position = mPosition;
        FeedFragment buttonHandler = mButtonHandler;
        ArticleCardModel data = mData;

        if (buttonHandler != null && data != null) {
            FeedResponse.Feed dataFeedItem = data.mFeedItem;
            // buttonHandler.onCardClicked(background, data.mFeedItem, position)
            buttonHandler.onCardClicked(background, dataFeedItem, position);
        }
        break;
      }
      case 2: {
        FeedFragment buttonHandler = mButtonHandler;
        ArticleCardModel data = mData;

        if (buttonHandler != null && data != null) {
            FeedResponse.Feed dataFeedItem = data.mFeedItem;
            // buttonHandler.onShareClicked(background, data.mFeedItem)
            buttonHandler.onShareClicked(background, dataFeedItem);
        }
        break;
      }
      case 3: {
        FeedFragment buttonHandler = mButtonHandler;
        ArticleCardModel data = mData;

        if (buttonHandler != null) {
            // buttonHandler.onLikeButtonClicked(view, data)
            buttonHandler.onLikeButtonClicked(callbackArg_0, data);
        }
        break;
      }
      case 4: {
        FeedFragment buttonHandler = mButtonHandler;
        ArticleCardModel data = mData;

        if (buttonHandler != null && data != null) {
            FeedResponse.Feed dataFeedItem = data.mFeedItem;
            // buttonHandler.onOverFlowMenuClicked(view, data.mFeedItem, background)
            buttonHandler.onOverFlowMenuClicked(callbackArg_0, dataFeedItem, background);
        }
        break;
      }
    }
  }
  public static ArticleCardViewModel bind(View view, DataBindingComponent bindingComponent) {
    // Rejects any root not tagged with this layout's tag, so the binding is never attached to a
    // different layout's views.
    if (!"layout/article_card_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ArticleCardViewModel(bindingComponent, view);
  }
}
