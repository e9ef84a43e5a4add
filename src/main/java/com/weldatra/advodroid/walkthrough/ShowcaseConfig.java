package com.weldatra.advodroid.walkthrough;

/**
 * Settings shared by every showcase of a sequence.
 */
public class ShowcaseConfig {
    private long mDelay;

    public long getDelay() {
        return mDelay;
    }

    public void setDelay(long delay) {
        mDelay = delay;
    }
}
