/*
 * Steps through the added showcase views one at a time: start shows the first, and each dismissal
 * reported back through onShowcaseDetached advances the position and shows the next. Once the
 * position passes the last item, a set single-use id is written as true to the "walkthrough"
 * preferences, and start then returns at once for that id. The config, when set, is applied to
 * each view just before it is shown.
 */
package com.weldatra.advodroid.walkthrough;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its showcases one after the other, each after the previous one is dismissed. With a
 * single-use id, a sequence that was seen to its end is not shown again.
 */
public class MaterialShowcaseSequence implements IDetachedListener {
    private final Activity mActivity;
    private final List<MaterialShowcaseView> mItems = new ArrayList<>();
    private ShowcaseConfig mConfig;
    private String mSingleUseId;
    private OnSequenceItemDismissedListener mOnItemDismissedListener;
    /**
     * Index of the item now shown; it equals the item count once all of them were dismissed.
     */
    private int mPosition;

    public interface OnSequenceItemDismissedListener {
        void onDismiss(MaterialShowcaseView itemView, int position);
    }

    public MaterialShowcaseSequence(Activity activity) {
        mActivity = activity;
    }

    public MaterialShowcaseSequence setConfig(ShowcaseConfig config) {
        mConfig = config;
        return this;
    }

    public MaterialShowcaseSequence singleUse(String sequenceId) {
        mSingleUseId = sequenceId;
        return this;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView sequenceItem) {
        mItems.add(sequenceItem);
        return this;
    }

    public void setOnItemDismissedListener(OnSequenceItemDismissedListener listener) {
        mOnItemDismissedListener = listener;
    }

    public void start() {
        // Only a finished run sets this flag, so a run abandoned part way starts over the next
        // time.
        if (mSingleUseId != null && getPrefs().getBoolean(mSingleUseId, false)) {
            return;
        }
        // Restarting always replays from the first item.
        mPosition = 0;
        showCurrent();
    }

    private void showCurrent() {
        // With no items, start goes straight to the else branch and marks a single-use sequence as
        // seen.
        if (mPosition < mItems.size()) {
            MaterialShowcaseView view = mItems.get(mPosition);
            if (mConfig != null) {
                view.setConfig(mConfig);
            }
            view.setDetachedListener(this);
            view.show(mActivity);
        } else if (mSingleUseId != null) {
            getPrefs().edit().putBoolean(mSingleUseId, true).apply();
        }
    }

    @Override
    public void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed) {
        // Cleared so the same view can no longer call back into this sequence.
        showcaseView.setDetachedListener(null);
        // A detach without dismissal leaves the position as it is and shows nothing more. Example:
        // with three items, the third dismissal makes mPosition 3, which equals the size, so
        // showCurrent records completion.
        if (wasDismissed) {
            if (mOnItemDismissedListener != null) {
                // Receives the zero-based index of the dismissed item, read before the increment.
                mOnItemDismissedListener.onDismiss(showcaseView, mPosition);
            }
            mPosition++;
            showCurrent();
        }
    }

    private SharedPreferences getPrefs() {
        return mActivity.getSharedPreferences("walkthrough", Context.MODE_PRIVATE);
    }
}
