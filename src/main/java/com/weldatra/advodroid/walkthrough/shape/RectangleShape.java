/*
 * Holds the target's latest window bounds and clears a rounded rectangle around them. The
 * rectangle is grown by the padding on each side, or reaches from edge to edge of the canvas in
 * full-width mode.
 */
package com.weldatra.advodroid.walkthrough.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.weldatra.advodroid.walkthrough.target.Target;

/**
 * A rectangular cutout around the target with rounded corners, optionally across the whole width.
 */
public class RectangleShape implements Shape {
    private final boolean mFullWidth;
    private Rect mBounds = new Rect();

    public RectangleShape(boolean fullWidth) {
        mFullWidth = fullWidth;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int radius, int padding, int color) {
        paint.setColor(color);
        // Example: bounds (10, 100, 110, 150) with padding 24 give (-14, 76, 134, 174). Full width
        // turns left and right into 0 and the canvas width.
        RectF rect = new RectF(mFullWidth ? 0 : mBounds.left - padding, mBounds.top - padding,
                mFullWidth ? canvas.getWidth() : mBounds.right + padding, mBounds.bottom + padding);
        // The radius is used for both corner radii.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void updateTarget(Target target) {
        mBounds = target.getBounds();
    }

    @Override
    public int getHeight() {
        // The target's height, without padding.
        return mBounds.height();
    }
}
