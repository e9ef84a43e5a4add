/*
 * Keeps a map from state number to the view inflated for it. On each state change it shows the
 * children whose state matches and hides the rest with GONE; a child not in the map counts as
 * content, state 0.
 */
package com.weldatra.advodroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weldatra.advodroid.R;

/**
 * Shows one of its states: 0 the content (its children from the layout), 1 the error view, 3 the
 * loading view. The error and loading views come from the layout's msv_errorView and
 * msv_loadingView, or from setViewForState.
 */
public class SCMultiStateView extends FrameLayout {
    private final SparseArray<View> mStateViews = new SparseArray<>();
    private int mViewState;

    public SCMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SCMultiStateView);
        mViewState = a.getInt(R.styleable.SCMultiStateView_msv_viewState, 0);
        int errorView = a.getResourceId(R.styleable.SCMultiStateView_msv_errorView, 0);
        int loadingView = a.getResourceId(R.styleable.SCMultiStateView_msv_loadingView, 0);
        a.recycle();
        // A resource id of 0 means the attribute was not set, so no view is inflated for that
        // state.
        if (errorView != 0) {
            setViewForState(errorView, 1);
        }
        if (loadingView != 0) {
            setViewForState(loadingView, 3);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML children are added after the constructor runs, so the state is applied again
        // here to hide them when it is not 0.
        setViewState(mViewState);
    }

    public void setViewState(int state) {
        mViewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // indexOfValue compares by reference, so only the exact views stored in the map count.
            // With state 3 the loading view shows while content and error go GONE; a state with no
            // view, such as 2, hides every child.
            int index = mStateViews.indexOfValue(child);
            int childState = index >= 0 ? mStateViews.keyAt(index) : 0;
            child.setVisibility(childState == state ? VISIBLE : GONE);
        }
    }

    public void setViewForState(@LayoutRes int layoutRes, int state) {
        // Any view already set for this state is removed first, so each state has at most one
        // view.
        View old = mStateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        mStateViews.put(state, view);
        addView(view);
        setViewState(mViewState);
    }
}
