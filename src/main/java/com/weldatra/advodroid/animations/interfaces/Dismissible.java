package com.weldatra.advodroid.animations.interfaces;

public interface Dismissible {
    /**
     * Has no methods yet, so implementers only mark themselves.
     */
    interface OnDismissedListener {
    }
}
