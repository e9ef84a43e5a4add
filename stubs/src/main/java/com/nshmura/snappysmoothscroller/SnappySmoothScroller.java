/*
 * Stand-in for snappysmoothscroller (served by no registry here): a smooth scroll that stops with
 * the target item snapped to the start of the list.
 */
package com.nshmura.snappysmoothscroller;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;

public class SnappySmoothScroller extends LinearSmoothScroller {
    private final ScrollVectorDetector mDetector;

    private SnappySmoothScroller(Context context, int position, ScrollVectorDetector detector) {
        super(context);
        mDetector = detector;
        setTargetPosition(position);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return mDetector.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected int getVerticalSnapPreference() {
        // Vertical snapping is always to the start in this stub; the library's Builder also lets a
        // snap type such as center or end be chosen.
        return SNAP_TO_START;
    }

    public static class Builder {
        private int mPosition;
        private ScrollVectorDetector mDetector;

        public Builder setPosition(int position) {
            mPosition = position;
            return this;
        }

        public Builder setScrollVectorDetector(ScrollVectorDetector detector) {
            mDetector = detector;
            return this;
        }

        public SnappySmoothScroller build(Context context) {
            return new SnappySmoothScroller(context, mPosition, mDetector);
        }
    }
}
