/*
 * Looks up three required views in the main activity's layout and stores them in the target's
 * fields. It also wires a debounced click on the create-content button to onNewPost, and unbind
 * clears the same three fields.
 */
package com.weldatra.advodroid.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldatra.advodroid.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appBarLayout, "field 'mAppBarLayout'");
    // One view backs both a field and a click handler, so the lookup's failure message names both.
    view = finder.findRequiredView(source, R.id.fab_create_content, "field 'mFloatingActionButton' and method 'onNewPost'");
    target.mFloatingActionButton = finder.castView(view, R.id.fab_create_content, "field 'mFloatingActionButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNewPost();
      }
    });
    view = finder.findRequiredView(source, R.id.body, "field 'mBody'");
    target.mBody = finder.castView(view, R.id.body, "field 'mBody'");
  }

  /**
   * Only the field references are nulled; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mAppBarLayout = null;
    target.mFloatingActionButton = null;
    target.mBody = null;
  }
}
