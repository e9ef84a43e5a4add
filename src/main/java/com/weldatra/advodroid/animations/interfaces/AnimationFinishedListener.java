/*
 * Callback invoked once an animation has finished running.
 */
package com.weldatra.advodroid.animations.interfaces;

public interface AnimationFinishedListener {
    void onAnimationFinished();
}
