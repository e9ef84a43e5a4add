/*
 * Draws a translucent dark layer over the activity's decor view and clears a circle or rounded
 * rectangle around the target's window bounds. It lays out a title, a body text and a dismiss
 * label above or below that cutout. The Builder fills the fields, and show adds the view to the
 * decor view after the config delay. dismiss removes the view and tells the detached listener,
 * which is how a sequence moves on. Each layout pass reads the target's bounds into the shape
 * again before placing the text.
 */
package com.weldatra.advodroid.walkthrough;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.advodroid.walkthrough.shape.CircleShape;
import com.weldatra.advodroid.walkthrough.shape.RectangleShape;
import com.weldatra.advodroid.walkthrough.shape.Shape;
import com.weldatra.advodroid.walkthrough.target.Target;
import com.weldatra.advodroid.walkthrough.target.ViewTarget;

/**
 * A dark overlay over the whole window that leaves the target visible through a cutout and explains
 * it with a title, a text and a dismiss button. It takes every touch until it is dismissed.
 */
public class MaterialShowcaseView extends FrameLayout {
    /**
     * Black at alpha 0xDD, which is 221 of 255, so the screen beneath stays faintly visible.
     */
    private static final int OVERLAY_COLOR = 0xDD000000;
    /**
     * CLEAR mode makes every pixel this paint covers fully transparent, whatever its color.
     */
    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout mTextContainer;
    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mDismiss;
    private IDetachedListener mDetachedListener;
    private Target mTarget;
    private Shape mShape = new CircleShape();
    private long mDelay;
    private final int mPadding;

    public MaterialShowcaseView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, and the overlay and cutout are drawn there.
        setWillNotDraw(false);
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // 12dp in pixels, for example 24 at density 2. It must be set before addText, which reads
        // it.
        mPadding = (int) (12 * getResources().getDisplayMetrics().density);
        mTextContainer = new LinearLayout(context);
        mTextContainer.setOrientation(LinearLayout.VERTICAL);
        mTextContainer.setPadding(mPadding * 2, mPadding, mPadding * 2, mPadding);
        // Each addText call appends to the container, so the texts stack as title, content, then
        // dismiss.
        mTitle = addText(20, Typeface.BOLD);
        mContent = addText(16, Typeface.NORMAL);
        mDismiss = addText(16, Typeface.BOLD);
        mDismiss.setAllCaps(true);
        mDismiss.setGravity(Gravity.END);
        mDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addView(mTextContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView addText(int sizeSp, int style) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(sizeSp);
        text.setTypeface(null, style);
        text.setPadding(0, mPadding / 2, 0, mPadding / 2);
        mTextContainer.addView(text);
        return text;
    }

    public void setDetachedListener(IDetachedListener detachedListener) {
        mDetachedListener = detachedListener;
    }

    public void setConfig(ShowcaseConfig config) {
        // Only the delay is read from the config.
        mDelay = config.getDelay();
    }

    /**
     * Adds the overlay to the activity's window after the configured delay.
     */
    public void show(final Activity activity) {
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay may outlast the activity, so adding the view to a finishing activity
                // is skipped.
                if (activity.isFinishing()) {
                    return;
                }
                ((ViewGroup) activity.getWindow().getDecorView()).addView(MaterialShowcaseView.this,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }, mDelay);
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mDetachedListener != null) {
            // Called whether or not the view was attached, and always with wasDismissed true.
            mDetachedListener.onShowcaseDetached(this, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The texts go below a target in the upper half of the screen and above any other.
        mShape.updateTarget(mTarget);
        // Example: in a view 1280 high, a target from top 100 to bottom 180 and 80 wide, with
        // padding 24, has its center at 140. That is above 640, so the text goes to the top with
        // topMargin 100 + 80 + 24 = 204.
        Rect bounds = mTarget.getBounds();
        LayoutParams params = (LayoutParams) mTextContainer.getLayoutParams();
        if (bounds.centerY() < (bottom - top) / 2) {
            params.gravity = Gravity.TOP;
            params.topMargin = bounds.top + mShape.getHeight() + mPadding;
            params.bottomMargin = 0;
        } else {
            params.gravity = Gravity.BOTTOM;
            // Example: a target from 1000 to 1080 in a view 1280 high gives bottomMargin 1280 -
            // 1080 + 80 + 24 = 304, measured up from the bottom edge.
            params.bottomMargin = (bottom - top) - bounds.bottom + mShape.getHeight() + mPadding;
            params.topMargin = 0;
        }
        // The margins are set before super so that the container is placed with them in this same
        // pass.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // createBitmap rejects a zero width or height, as occurs before the first layout.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The cutout is cleared in an off-screen bitmap so that only the overlay's own pixels turn
        // transparent. The bitmap is then drawn once onto the view's canvas.
        Bitmap overlay = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas overlayCanvas = new Canvas(overlay);
        overlayCanvas.drawColor(OVERLAY_COLOR);
        // mPadding serves as both the radius and the padding. The radius is the circle's minimum
        // radius or the rectangle's corner radius, and the padding is the margin around the
        // target.
        mShape.draw(overlayCanvas, mErasePaint, mPadding, mPadding, Color.TRANSPARENT);
        canvas.drawBitmap(overlay, 0, 0, null);
        // A new bitmap is made for each draw, so its memory is released right away.
        overlay.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch keeps the screen underneath from reacting. Only the dismiss label,
        // which has a click listener, ends the showcase.
        return true;
    }

    /**
     * Writes straight into the view's fields. setTarget must be called before the view is laid
     * out, because onLayout reads the target's bounds. Without a shape call, the circle stays.
     */
    public static class Builder {
        private final MaterialShowcaseView mView;

        public Builder(Activity activity) {
            mView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            mView.mTarget = new ViewTarget(target);
            return this;
        }

        /**
         * The texts are string resource ids.
         */
        public Builder setDismissText(int text) {
            mView.mDismiss.setText(text);
            return this;
        }

        public Builder setTitleText(int text) {
            mView.mTitle.setText(text);
            return this;
        }

        public Builder setContentText(int text) {
            mView.mContent.setText(text);
            return this;
        }

        public Builder withRectangleShape() {
            return withRectangleShape(false);
        }

        /**
         * With fullWidth, the cutout spans the whole canvas width instead of the target's width.
         */
        public Builder withRectangleShape(boolean fullWidth) {
            mView.mShape = new RectangleShape(fullWidth);
            return this;
        }

        public Builder withCircleShape() {
            mView.mShape = new CircleShape();
            return this;
        }

        /**
         * Returns the same view on every call.
         */
        public MaterialShowcaseView build() {
            return mView;
        }
    }
}
