/*
 * Runs circular reveals: the view stays invisible until its first layout pass, then grows from a
 * point over the system's medium animation time and reports the end to a listener.
 */
package com.weldatra.advodroid.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

import com.weldatra.advodroid.animations.interfaces.AnimationFinishedListener;
import com.weldatra.advodroid.model.RevealAnimationSetting;

public class AnimationUtil {

    public static int getMediumDuration() {
        // Read from the system resources, so it follows the platform value and needs no context.
        return Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime);
    }

    /**
     * Reveals root in a circle growing from the setting's centre once it has been laid out.
     */
    public static void registerCreateShareLinkCircularRevealAnimation(Context context, final View root,
                                                                      final RevealAnimationSetting setting,
                                                                      final AnimationFinishedListener listener) {
        // Hidden first so the view is never drawn uncovered before the reveal starts.
        root.setVisibility(View.INVISIBLE);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass; removing the listener makes the reveal
                // run once.
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The radius is the larger side: a 1080 by 1920 setting gives 1920.
                float finalRadius = Math.max(setting.getWidth(), setting.getHeight());
                Animator reveal = ViewAnimationUtils.createCircularReveal(root, setting.getCenterX(), setting.getCenterY(), 0, finalRadius);
                reveal.setDuration(getMediumDuration());
                reveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // onAnimationEnd also runs after a cancel, so the listener hears of both.
                        listener.onAnimationFinished();
                    }
                });
                root.setVisibility(View.VISIBLE);
                reveal.start();
            }
        });
    }
}
