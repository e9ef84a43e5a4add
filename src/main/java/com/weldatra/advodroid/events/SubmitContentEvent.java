/*
 * Event describing a content submission. It carries the target channel ids, title, description, an
 * optional link and its thumbnail, the photo URI and a Status outcome. All values are set in one
 * constructor and read through getters. The nested Status enum defines the three possible
 * outcomes.
 */
package com.weldatra.advodroid.events;

import java.util.List;

public class SubmitContentEvent {

    private String mPhotoUri;
    private String mDescription;
    private String mTitle;
    private List<String> mChannelIds;
    private Status mStatus;
    private String mCurrentChannelProgramId;
    private String mSessionId;
    private String mLinkUri;
    private String mLinkThumbNail;

    /**
     * Arguments are stored in the order of the assignments below; only photoUri is dereferenced.
     */
    public SubmitContentEvent(List<String> channelIds, String title, String description, String linkUri, String linkThumbNail, String photoUri, String currentChannelProgramId, String sessionId,Status status) {
        mChannelIds = channelIds;
        mTitle = title;
        mDescription = description;
        // Calling toString on a null photoUri throws a NullPointerException, so callers must pass
        // a non-null string even when no photo is attached. The other arguments are stored as
        // given, including null.
        mPhotoUri = photoUri.toString();
        mCurrentChannelProgramId = currentChannelProgramId;
        mSessionId = sessionId;
        mStatus = status;
        mLinkUri = linkUri;
        mLinkThumbNail = linkThumbNail;
    }

    public String getPhotoUri() {return mPhotoUri;}
    public String getDescription() {return mDescription;}
    public String getTitle() {return mTitle;}
    /**
     * Returns the list the constructor received, not a copy.
     */
    public List<String> getChannelIds() {return mChannelIds;}
    public Status getStatus() {return mStatus;}
    public String getLinkUri() {return mLinkUri;}

    public String getLinkThumbNailUrl() {
        return mLinkThumbNail;
    }

    /**
     * IMAGE_DELETED_ONDEVICE is a separate outcome from FAILURE, so code that switches on Status
     * has to handle it explicitly.
     */
    public enum Status {
        SUCCESS,FAILURE,IMAGE_DELETED_ONDEVICE
    }
}
