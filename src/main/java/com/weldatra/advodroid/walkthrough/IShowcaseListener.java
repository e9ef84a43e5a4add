/*
 * Callbacks notified when a showcase view is displayed and when it is dismissed.
 */
package com.weldatra.advodroid.walkthrough;

public interface IShowcaseListener {
    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView);
    public void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
