/*
 * Binds an onboarding video card layout to an OnboardingVideoCardDataModel, a FeedFragment click
 * handler and a list position. Each setter stores its variable, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views whose mask matches. The data model is observed through slot 0, so its
 * property changes reach onChangeData and set finer bits. Clicks on the root frame and the save
 * button come back through _internalCallbackOnClick, keyed by the source ids given to the two
 * OnClickListener instances.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel;
import com.weldatra.advodroid.activityfeed.fragments.FeedFragment;

import org.apache.commons.lang3.StringUtils;

public class OnboardingVideoCardVieModel extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding expression are found by resource id. The values are their indexes in
     * the bindings array filled by mapBindings, so they must stay within the 8 slots requested
     * there.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 5);
        sViewsWithIds.put(R.id.play, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }
    // views
    public final android.widget.ImageView background;
    public final android.widget.Button buttonSave;
    public final android.widget.TextView errorMessage;
    public final android.widget.ProgressBar loading;
    public final android.widget.ImageView overlay;
    public final android.widget.ImageView play;
    public final android.widget.TextView ratingCardBody1;
    // variables
    private FeedFragment mButtonHandler;
    private OnboardingVideoCardDataModel mData;
    private int mPosition;
    // listeners
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback41;

    public OnboardingVideoCardVieModel(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Views with expressions are found through their layout tags and land at indexes 0 to 4,
        // while the three id-mapped views fill 5 to 7. Tags of the tagged views are cleared after
        // the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.background = (android.widget.ImageView) bindings[1];
        this.background.setTag(null);
        this.buttonSave = (android.widget.Button) bindings[4];
        this.buttonSave.setTag(null);
        this.errorMessage = (android.widget.TextView) bindings[3];
        this.errorMessage.setTag(null);
        this.loading = (android.widget.ProgressBar) bindings[7];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overlay = (android.widget.ImageView) bindings[5];
        this.play = (android.widget.ImageView) bindings[6];
        this.ratingCardBody1 = (android.widget.TextView) bindings[2];
        this.ratingCardBody1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new OnClickListener(this, 2);
        mCallback41 = new OnClickListener(this, 1);
        // Sets bit 0x20, so the first executeBindings pass also attaches the click listeners and
        // touch feedback, which no other bit triggers.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x20 rather than OR-ing it in. Every mask tested
                // in executeBindings (0x39, 0x31, 0x21, 0x29, 0x20) contains 0x20, so this bit
                // alone rebinds every view.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
            // The ids match those passed to notifyPropertyChanged by the three setters. Any other
            // id returns false, telling the caller that the variable does not belong to this
            // layout.
            if (7 == variableId) {
                setButtonHandler((FeedFragment) variable);
            }
            else if (11 == variableId) {
                setData((OnboardingVideoCardDataModel) variable);
            }
            else if (31 == variableId) {
                // The value is unboxed here, so a null Integer throws.
                setPosition((Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setButtonHandler(FeedFragment ButtonHandler) {
        this.mButtonHandler = ButtonHandler;
        synchronized(this) {
            // Bit 0x2 is tested by no mask in executeBindings, so a new handler refreshes no view.
            // The click callbacks read mButtonHandler at the moment they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setData(OnboardingVideoCardDataModel Data) {
        // Moves observed slot 0 to the new model, so property changes of the previous model stop
        // reaching onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Like the handler, the position matters only at click time; no mask tests bit 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((OnboardingVideoCardDataModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 3 sets 0x10, which only the 0x31 mask tests, so only button1Text is re-read. Field
     * id 43 sets 0x8, which 0x39 and 0x29 test, so only the title is refreshed. Field id 0 marks
     * the whole model as changed. Returning true tells the base class that a rebind is needed.
     */
    private boolean onChangeData(OnboardingVideoCardDataModel Data, int fieldId) {
        switch (fieldId) {
            case 3: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so setters that run during binding set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataTitleTextIsNotBlankViewVisibleViewGone = 0;
        com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
        com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel data = mData;
        java.lang.String dataButton1Text = null;
        int position = mPosition;
        java.lang.String dataTitleText = null;
        java.lang.String dataDescriptionText = null;
        int dataDescriptionTextIsNotBlankViewVisibleViewGone = 0;

        // 0x39 covers every bit that leads to a read from data. With only 0x2 or 0x4 dirty,
        // nothing is read and no view changes.
        if ((dirtyFlags & 0x39L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (data != null) {
                    // read data.button1Text
                    dataButton1Text = data.getButton1Text();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                // When data is null the text stays null, isNotBlank yields false, and the
                // description view is set to GONE.
                if (data != null) {
                    // read data.descriptionText
                    dataDescriptionText = data.getDescriptionText();
                }


                    // read StringUtils.isNotBlank(data.descriptionText)
                    boolean dataDescriptionTextIsNotBlank = StringUtils.isNotBlank(dataDescriptionText);
                if((dirtyFlags & 0x21L) != 0) {
                    if(dataDescriptionTextIsNotBlank) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read StringUtils.isNotBlank(data.descriptionText) ? View.VISIBLE : View.GONE
                    dataDescriptionTextIsNotBlankViewVisibleViewGone = ((dataDescriptionTextIsNotBlank) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // For example, a field-43 change leaves dirtyFlags at 0x8. The 0x31 and 0x21 masks
            // miss and 0x29 hits, so only the title and its visibility are recomputed.
            if ((dirtyFlags & 0x29L) != 0) {
                if (data != null) {
                    // read data.titleText
                    dataTitleText = data.getTitleText();
                }


                    // read StringUtils.isNotBlank(data.titleText)
                    boolean dataTitleTextIsNotBlank = StringUtils.isNotBlank(dataTitleText);
                if((dirtyFlags & 0x29L) != 0) {
                    if(dataTitleTextIsNotBlank) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read StringUtils.isNotBlank(data.titleText) ? View.VISIBLE : View.GONE
                    dataTitleTextIsNotBlankViewVisibleViewGone = ((dataTitleTextIsNotBlank) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Runs on a full rebind or a whole-model change. It receives the background, overlay,
            // loading and play views together with the model, which may be null.
            com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel.setBackGroundImage(this.background, this.overlay, this.loading, data, this.play);
                this.errorMessage.setVisibility(dataDescriptionTextIsNotBlankViewVisibleViewGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorMessage, dataDescriptionText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSave, dataButton1Text);
        }
        // Listeners and touch feedback depend on no variable, so they are set only on the 0x20
        // pass started by invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.buttonSave.setOnClickListener(mCallback42);
            com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel.touchFeedback(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.mboundView0, R.color.black_10_fade)));
            this.mboundView0.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x29L) != 0) {
                this.ratingCardBody1.setVisibility(dataTitleTextIsNotBlankViewVisibleViewGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingCardBody1, dataTitleText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // position
                int position = mPosition;
                // buttonHandler
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                // data
                com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel data = mData;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;



                // A card click is dropped unless both the handler and data are set. Otherwise it
                // passes the background view, the model's feed item and the stored position.
                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {


                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        // read data.mFeedItem
                        com.weldatra.advodroid.api.model.FeedResponse.Feed dataMFeedItem = data.mFeedItem;


                        buttonHandler.onCardClicked(background, dataMFeedItem, position);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // buttonHandler
                com.weldatra.advodroid.activityfeed.fragments.FeedFragment buttonHandler = mButtonHandler;
                // data
                com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;



                // Only data is checked here; dismissCard receives the clicked button and the
                // handler, which may be null.
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {



                    data.dismissCard(callbackArg_0, buttonHandler);
                }
                break;
            }
        }
    }

    public static com.weldatra.advodroid.databinding.OnboardingVideoCardVieModel bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root must carry this card's layout tag. Any other view, including one with no tag,
        // throws before a binding is created.
        if (!"layout/onboarding_video_card_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
            return new com.weldatra.advodroid.databinding.OnboardingVideoCardVieModel(bindingComponent, view);
    }

    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x20 before
     * any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
