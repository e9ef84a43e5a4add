/*
 * Callback for when a showcase view detaches, reporting whether it was dismissed.
 */
package com.weldatra.advodroid.walkthrough;

public interface IDetachedListener {
    public void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed);
}
