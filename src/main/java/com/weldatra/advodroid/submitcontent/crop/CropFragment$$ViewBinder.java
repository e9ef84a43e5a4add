/*
 * Binds CropFragment's crop view through ButterKnife. bind finds R.id.crop_image_view as a
 * required view and casts it into mCropImageView, and unbind sets the field back to null.
 */
package com.weldatra.advodroid.submitcontent.crop;

import android.view.View;

import butterknife.ButterKnife;

import com.edmodo.cropper.CropImageView;
import com.weldatra.advodroid.R;

public class CropFragment$$ViewBinder<T extends CropFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.crop_image_view, "field 'mCropImageView'");
        target.mCropImageView = finder.castView(view, R.id.crop_image_view, "field 'mCropImageView'");
    }

    @Override
    public void unbind(T target) {
        target.mCropImageView = null;
    }
}
