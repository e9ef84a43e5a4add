/*
 * Lets a view be dismissed with a listener whose interface declares no methods.
 */
package com.weldatra.advodroid.animations.interfaces;

public interface Dismissible {
    void dismiss(OnDismissedListener onDismissedListener);

    interface OnDismissedListener {
    }
}
