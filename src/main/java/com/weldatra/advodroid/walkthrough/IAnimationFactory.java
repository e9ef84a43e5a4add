/*
 * Callback types notified when a walkthrough animation starts and when it ends.
 */
package com.weldatra.advodroid.walkthrough;

public interface IAnimationFactory {
    public interface AnimationStartListener {
        void onAnimationStart();
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
