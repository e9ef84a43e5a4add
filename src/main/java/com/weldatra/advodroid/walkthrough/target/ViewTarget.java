/*
 * Turns a view into a target by reading its position in the window at each call, so the bounds
 * follow the view as it moves.
 */
package com.weldatra.advodroid.walkthrough.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * A view on screen as a showcase target.
 */
public class ViewTarget implements Target {
    private final View mView;

    public ViewTarget(View view) {
        mView = view;
    }

    @Override
    public Point getPoint() {
        Rect bounds = getBounds();
        // The center of the current bounds.
        return new Point(bounds.centerX(), bounds.centerY());
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        // Fills in the view's top-left corner in window coordinates. Adding the width and height
        // gives the rect, which stays empty while the view is unmeasured.
        mView.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + mView.getWidth(), location[1] + mView.getHeight());
    }
}
