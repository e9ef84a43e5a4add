/*
 * An image button switches between a liked and an unliked drawable. A click goes to toggleLike,
 * which tells the listener the target state and then calls setLike; setLike stores the state and
 * either swaps the drawable at once or runs a rotate-then-bounce animation, depending on a
 * separate animate flag for each direction. mIsAnimating blocks clicks until the animation set
 * ends, and mBroadcasting keeps setLike from running a second update while one is in progress. The
 * measured size is always 48dp square, whatever the layout asks for.
 */
package com.weldatra.advodroid.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.util.UIUtil;

public class LikeButton extends AppCompatImageView {

    /**
     * A tension of 4 makes the scale overshoot visibly past 1 before it settles.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    private OnButtonClickedListener mOnClickedListener;
    private boolean mBroadcasting;
    private boolean mIsAnimating;
    /**
     * Durations are in milliseconds and the angle is in degrees; width, height and padding are
     * pixels converted from dp.
     */
    private int mRotationAngle, mRotationDuration, mBounceDuration, mPadding, mButtonWidth, mButtonHeight;
    private boolean mLikeState;
    private boolean mAnimateLike;
    private boolean mAnimateUnLike;
    private int mLikeResource;
    private int mUnLikeResource;

    public void setOnButtonClickedListener(OnButtonClickedListener listener) {
        this.mOnClickedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This replaces whatever the superclass measured, so layout sizes are ignored; for
        // example, at density 3 the view is always 144 by 144 px.
        setMeasuredDimension(mButtonWidth, mButtonHeight);
    }

    public LikeButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    public LikeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public LikeButton(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attributeSet) {
        mButtonWidth = UIUtil.convertDpToPixel(48f,context);
        mButtonHeight = UIUtil.convertDpToPixel(48f,context);
        mPadding = UIUtil.convertDpToPixel(14f, context);
        mLikeState = false;
        mAnimateLike = true;
        mAnimateUnLike = false;

        mLikeResource = (R.drawable.like_black);
        mUnLikeResource = (R.drawable.ic_heart_black);
        mRotationDuration = 400;
        mRotationAngle = 360;
        mBounceDuration = 300;

        // In a layout-editor preview, attributes and the click listener are skipped and only the
        // defaults apply.
        if (!isInEditMode()) {

            if (attributeSet != null) {
                initAttributes(context, attributeSet);
            }

            setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps during an animation are ignored, so overlapping animations cannot
                    // start.
                    if (!mIsAnimating) {
                        toggleLike();
                    }
                }
            });
        }

        // Nothing between init's assignment and here changes mLikeState, so the unliked drawable
        // is always shown first.
        if (mLikeState) {
            setImageResource(mLikeResource);
        } else {
            setImageResource(mUnLikeResource);
        }

        setPadding(mPadding, mPadding, mPadding, mPadding);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = getTypedArray(context, attributeSet, R.styleable.LikeButton);
        if (typedArray != null) {
            try {
                mButtonWidth = UIUtil.convertDpToPixel(48f,context);
                mButtonHeight = UIUtil.convertDpToPixel(48f,context);
                // Attributes are read by index 0 to 7, so they depend on the declared order in the
                // LikeButton styleable.
                mAnimateLike = typedArray.getBoolean(0, mAnimateLike);
                mAnimateUnLike = typedArray.getBoolean(1, mAnimateUnLike);

                // The padding attribute is an integer in dp; its default of 14 matches init.
                mPadding = UIUtil.convertDpToPixel(typedArray.getInt(2, 14), context);

                // Both drawables must be given; if either is missing, the init defaults stay for
                // both and an error is logged.
                if (typedArray.getResourceId(3, 0) != 0 &&
                        typedArray.getResourceId(4, 0) != 0) {

                    mLikeResource = typedArray.getResourceId(3,
                                                            R.drawable.like_black);
                    mUnLikeResource = typedArray.getResourceId(4,
                                                              R.drawable.ic_heart_black);
                } else {
                    Log.e("Error", "No styleable resource specified");
                }

                mRotationDuration = typedArray.getInt(5,
                        mRotationDuration);
                mRotationAngle = typedArray.getInt(6,
                        mRotationAngle);
                mBounceDuration = typedArray.getInt(7,
                        mBounceDuration);
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                typedArray.recycle();
            }
        }
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    public boolean isliked() {
        return mLikeState;
    }

    public void setLike(boolean likeState) {
        // Setting the current state again does nothing: no drawable change and no animation.
        if (mLikeState != likeState) {
            mLikeState = likeState;
            // If the update leads back into setLike, the new state is stored but no nested update
            // runs.
            if (!mBroadcasting) {
                mBroadcasting = true;
                updateLikeButton(likeState);
                mBroadcasting = false;
            }
        }
    }

    /**
     * This overrides the animate flag for the target direction for this call only, then restores
     * it; for example, setLike(true, false) shows the liked drawable at once even though
     * mAnimateLike defaults to true.
     */
    public void setLike(boolean likeState, boolean animated) {
        if (likeState) {
            boolean orig = this.mAnimateLike;
            this.mAnimateLike = animated;
            setLike(likeState);
            this.mAnimateLike = orig;
        } else {
            boolean orig = this.mAnimateUnLike;
            this.mAnimateUnLike = animated;
            setLike(likeState);
            this.mAnimateUnLike = orig;
        }
    }

    public void toggleLike() {
            // The listener runs before the state changes, so isliked() inside the callback still
            // returns the old value.
            if (mOnClickedListener != null) {
                // Report the state the button is switching to
                mOnClickedListener.onLikeClicked(this, !mLikeState);
            }
        setLike(mLikeState?false:true);
    }

    /**
     * By default, liking animates and unliking swaps instantly, because mAnimateLike starts true
     * and mAnimateUnLike starts false unless attributes change them.
     */
    private void updateLikeButton(boolean likeState) {
        if (likeState) {
            if (this.mAnimateLike) {
                animateButton(likeState);
            } else {
                super.setImageResource(mLikeResource);
            }
        } else {
            if (mAnimateUnLike) {
                animateButton(likeState);
            } else {
                super.setImageResource(mUnLikeResource);
            }
        }
    }

    private void animateButton(boolean toLikeState) {
        mIsAnimating = true;
        int endAngle;
        float startBounce;
        float endBounce;
        // Liking spins forward and grows from 20% scale; unliking spins backward and shrinks from
        // 130%; both settle at scale 1.
        if (toLikeState) {
            endAngle = mRotationAngle;
            startBounce = 0.2f;
            endBounce = 1;
        } else {
            endAngle = -mRotationAngle;
            startBounce = 1.3f;
            endBounce = 1;
        }


        AnimatorSet animatorSet = new AnimatorSet();
        // With the default 360 degrees, the view ends at the same visual orientation it started
        // from.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", 0, endAngle);
        rotation.setDuration(mRotationDuration);
        rotation.setInterpolator(ACCELERATE_INTERPOLATOR);

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(this, "scaleX", startBounce, endBounce);
        bounceAnimX.setDuration(mBounceDuration);
        bounceAnimX.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(this, "scaleY", startBounce, endBounce);
        bounceAnimY.setDuration(mBounceDuration);
        bounceAnimY.setInterpolator(OVERSHOOT_INTERPOLATOR);
        // The drawable is swapped when the bounce starts, which is after the rotation, and it
        // reads mLikeState at that moment.
        bounceAnimY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {

                if(mLikeState) {
                    setImageResource(mLikeResource);
                } else {
                    setImageResource(mUnLikeResource);
                }
            }
        });

        animatorSet.play(rotation);
        // The bounce follows the rotation, so the default total is 400 + 300 = 700 ms before
        // clicks are re-enabled.
        animatorSet.play(bounceAnimX).with(bounceAnimY).after(rotation);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // This clears the click lock that animateButton set.
                mIsAnimating = false;
            }
        });
        animatorSet.start();
    }

    public interface OnButtonClickedListener {
        public void onLikeClicked(LikeButton button, boolean liked);
    }
}
