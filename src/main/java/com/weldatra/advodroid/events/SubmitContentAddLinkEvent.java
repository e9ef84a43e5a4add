/*
 * Event carrying one link URL for a content submission, read back through getAddLinkUrl.
 */
package com.weldatra.advodroid.events;

public class SubmitContentAddLinkEvent {

    private String mUrl;
    public SubmitContentAddLinkEvent(String  addLinkUrl) {
        this.mUrl = addLinkUrl;
    }

    public String getAddLinkUrl() {return this.mUrl; }
}
