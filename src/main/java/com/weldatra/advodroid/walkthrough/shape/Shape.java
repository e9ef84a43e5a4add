/*
 * Contract for a highlight shape that follows a target, draws on a canvas and reports its height.
 */
package com.weldatra.advodroid.walkthrough.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.weldatra.advodroid.walkthrough.target.Target;

public interface Shape {

    void draw(Canvas canvas, Paint paint,int radius, int padding, int color);

    void updateTarget(Target target);

    int getHeight();
}
