package com.weldatra.advodroid.adapter.recycler.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Animates the cards of a list as they are added, removed or changed.
 */
public class ViewAnimator {
    private final RecyclerView mRecyclerView;

    public ViewAnimator(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
