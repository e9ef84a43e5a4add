package com.weldatra.advodroid.walkthrough.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * What a showcase points at, in window coordinates.
 */
public interface Target {
    Point getPoint();

    Rect getBounds();
}
