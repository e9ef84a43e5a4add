/*
 * Holds the target's latest window bounds and clears a circle centered on them. Its radius is half
 * the larger side, but no less than the given minimum, plus the padding.
 */
package com.weldatra.advodroid.walkthrough.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.weldatra.advodroid.walkthrough.target.Target;

/**
 * A round cutout around the target, at least radius wide.
 */
public class CircleShape implements Shape {
    private Rect mBounds = new Rect();

    @Override
    public void draw(Canvas canvas, Paint paint, int radius, int padding, int color) {
        paint.setColor(color);
        // Example: bounds 80 by 40, radius 24 and padding 24 give max(24, 40) + 24 = 64.
        int r = Math.max(radius, Math.max(mBounds.width(), mBounds.height()) / 2) + padding;
        canvas.drawCircle(mBounds.centerX(), mBounds.centerY(), r, paint);
    }

    @Override
    public void updateTarget(Target target) {
        mBounds = target.getBounds();
    }

    @Override
    public int getHeight() {
        // The larger side, which the view uses as the cutout's height when it places the text.
        return Math.max(mBounds.width(), mBounds.height());
    }
}
