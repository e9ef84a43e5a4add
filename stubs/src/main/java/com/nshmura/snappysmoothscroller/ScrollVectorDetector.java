/*
 * Stand-in for snappysmoothscroller (served by no registry here): tells the scroller in which
 * direction a position lies.
 */
package com.nshmura.snappysmoothscroller;

import android.graphics.PointF;

public interface ScrollVectorDetector {
    PointF computeScrollVectorForPosition(int targetPosition);
}
