/*
 * Binds a guest access card's title and description text to an observable model. setData and the
 * model's property callbacks each set a dirty bit and request a rebind. executeBindings takes and
 * clears the mask, then updates only the text views whose bits are set. Bits: 0x1 marks a new
 * model, 0x2 the title, 0x4 the secondary text, and 0x8 a full refresh.
 */
package com.weldatra.advodroid.databinding;

import android.view.View;

import com.weldatra.advodroid.R;

public class GuestAccessCardVieModel extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image has an id but no expression, so it gets slot 3 by id; slots 0 to 2 come from
        // binding tags.
        sViewsWithIds.put(R.id.onboarding_image, 3);
    }
    // views
    public final android.widget.TextView guestaccessDesc;
    public final android.widget.TextView guestaccessTitle;
    private final android.support.v7.widget.CardView mboundView0;
    public final android.widget.ImageView onboardingImage;
    // variables
    private com.weldatra.advodroid.activityfeed.cards.datamodels.GuestCardExploreModel mData;
    /**
     * All bits are set until invalidateAll in the constructor narrows the mask to 0x8.
     */
    private long mDirtyFlags = -1L;

    public GuestAccessCardVieModel(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, local field id 0, holds the card model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.guestaccessDesc = (android.widget.TextView) bindings[2];
        this.guestaccessDesc.setTag(null);
        this.guestaccessTitle = (android.widget.TextView) bindings[1];
        this.guestaccessTitle.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.onboardingImage = (android.widget.ImageView) bindings[3];
        // Tags the root so this binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to both text masks, so the first pass sets both texts.
                mDirtyFlags = 0x8L;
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
        // Only id 11 is recognized; any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 11: data
        if (11 == variableId) {
            setData((com.weldatra.advodroid.activityfeed.cards.datamodels.GuestCardExploreModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(com.weldatra.advodroid.activityfeed.cards.datamodels.GuestCardExploreModel Data) {
        // Moves change listening from the old model to the new one, so the old model's updates
        // stop reaching this card.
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
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.weldatra.advodroid.activityfeed.cards.datamodels.GuestCardExploreModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property id 38 to the description bit 0x4 and id 43 to the title bit 0x2; id 0 means
     * the whole object changed. Any other id returns false and no rebind is requested.
     */
    private boolean onChangeData(com.weldatra.advodroid.activityfeed.cards.datamodels.GuestCardExploreModel Data, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // secondaryText
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // titleText
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock keeps bits set during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldatra.advodroid.activityfeed.cards.datamodels.GuestCardExploreModel data = mData;
        java.lang.String dataSecondaryText = null;
        java.lang.String dataTitleText = null;

        // 0xf is the union of all four bits; when it is zero, no data is read and nothing is
        // written.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is full refresh, secondary text change, or new model. For example, a
                // title-only change (0x2) skips this read.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (data != null) {
                            // read data.secondaryText
                            dataSecondaryText = data.getSecondaryText();
                        }
                }
                // 0xb is full refresh, title change, or new model. A null model leaves the title
                // null, which clears the text.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (data != null) {
                            // read data.titleText
                            dataTitleText = data.getTitleText();
                        }
                }
        }
        // Writes the description only for its own bits, so a title update does not touch it.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.guestaccessDesc, dataSecondaryText);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.guestaccessTitle, dataTitleText);
        }
    }

    public static GuestAccessCardVieModel bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root's tag names the guest access card layout, so a wrong view fails
        // before any cast.
        if (!"layout/guestaccess_card_explore_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuestAccessCardVieModel(bindingComponent, view);
    }
}
