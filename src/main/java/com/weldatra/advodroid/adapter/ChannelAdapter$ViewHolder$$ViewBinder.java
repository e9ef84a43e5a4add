/*
 * Binds the five views of a ChannelAdapter row to its holder's fields, and clears them again. Each
 * view is looked up by resource id in the source, then cast to the field's declared type.
 */
package com.weldatra.advodroid.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldatra.advodroid.R;

public class ChannelAdapter$ViewHolder$$ViewBinder<T extends ChannelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so every layout
   * used with this holder must contain all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_name, "field 'mChannelName'");
    target.mChannelName = finder.castView(view, R.id.channel_name, "field 'mChannelName'");
    view = finder.findRequiredView(source, R.id.new_content, "field 'mNewContent'");
    target.mNewContent = finder.castView(view, R.id.new_content, "field 'mNewContent'");
    view = finder.findRequiredView(source, R.id.channel_background, "field 'mChannelBackground'");
    target.mChannelBackground = finder.castView(view, R.id.channel_background, "field 'mChannelBackground'");
    view = finder.findRequiredView(source, R.id.follow_button, "field 'mFollowButton'");
    target.mFollowButton = finder.castView(view, R.id.follow_button, "field 'mFollowButton'");
    view = finder.findRequiredView(source, R.id.background_image_overlay, "field 'mChannelOverlay'");
    target.mChannelOverlay = finder.castView(view, R.id.background_image_overlay, "field 'mChannelOverlay'");
  }

  /**
   * Nulls every bound field so the holder keeps no reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.mChannelName = null;
    target.mNewContent = null;
    target.mChannelBackground = null;
    target.mFollowButton = null;
    target.mChannelOverlay = null;
  }
}
