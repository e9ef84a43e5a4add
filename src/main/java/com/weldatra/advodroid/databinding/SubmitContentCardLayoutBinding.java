/*
 * Holds typed references to the 14 views of the submit content card: source header, profile image,
 * photo area, loading view, link preview text and remove button. They are resolved once into a
 * 15-slot array whose slot 0 is the root layout, kept private. There are no includes and no
 * variables, so setVariable rejects every id, onFieldChange never reports a change and a binding
 * pass only clears the single 0x1 dirty flag. The enclosing submit-content binding forwards
 * invalidation to this one and runs it during its own pass. bind checks the root tag first.
 */
package com.weldatra.advodroid.databinding;

import android.view.View;

import com.weldatra.advodroid.R;

public class SubmitContentCardLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Each id is mapped to its slot in the bindings array, e.g. image_remove to slot 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feed_source_section, 1);
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.feed_source, 3);
        sViewsWithIds.put(R.id.feed_attribution, 4);
        sViewsWithIds.put(R.id.feed_source_section_divider, 5);
        sViewsWithIds.put(R.id.image_container, 6);
        sViewsWithIds.put(R.id.submit_image_background, 7);
        sViewsWithIds.put(R.id.submit_image, 8);
        sViewsWithIds.put(R.id.tap_to_add_photo, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.preview_image_overlay, 11);
        sViewsWithIds.put(R.id.preview_host, 12);
        sViewsWithIds.put(R.id.preview_text, 13);
        sViewsWithIds.put(R.id.image_remove, 14);
    }
    // views
    public final android.widget.TextView feedAttribution;
    public final android.widget.TextView feedSource;
    public final android.widget.LinearLayout feedSourceSection;
    public final android.view.View feedSourceSectionDivider;
    public final android.widget.FrameLayout imageContainer;
    public final android.widget.ImageButton imageRemove;
    public final com.weldatra.advodroid.customviews.SCLoadingView loading;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView previewHost;
    public final android.widget.ImageView previewImageOverlay;
    public final android.widget.TextView previewText;
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    public final android.widget.ImageView submitImage;
    public final android.widget.ImageView submitImageBackground;
    public final android.widget.TextView tapToAddPhoto;

    /**
     * All bits start set, so the view counts as dirty until the first pass.
     */
    private long mDirtyFlags = -1L;
    public SubmitContentCardLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0);
        // 15 is the root at slot 0 plus the 14 mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.feedAttribution = (android.widget.TextView) bindings[4];
        this.feedSource = (android.widget.TextView) bindings[3];
        this.feedSourceSection = (android.widget.LinearLayout) bindings[1];
        this.feedSourceSectionDivider = (android.view.View) bindings[5];
        this.imageContainer = (android.widget.FrameLayout) bindings[6];
        this.imageRemove = (android.widget.ImageButton) bindings[14];
        this.loading = (com.weldatra.advodroid.customviews.SCLoadingView) bindings[10];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was used to resolve the root into slot 0.
        this.mboundView0.setTag(null);
        this.previewHost = (android.widget.TextView) bindings[12];
        this.previewImageOverlay = (android.widget.ImageView) bindings[11];
        this.previewText = (android.widget.TextView) bindings[13];
        this.profileImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.submitImage = (android.widget.ImageView) bindings[8];
        this.submitImageBackground = (android.widget.ImageView) bindings[7];
        this.tapToAddPhoto = (android.widget.TextView) bindings[9];
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first pass and sets the flag that hasPendingBindings reports.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // No nested bindings exist, so only this binding's flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock leaves nothing pending, so hasPendingBindings
            // returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static SubmitContentCardLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or wrong tag throws, with the actual tag in the message.
        if (!"layout/submit_content_card_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SubmitContentCardLayoutBinding(bindingComponent, view);
    }
}
