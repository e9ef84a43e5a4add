/*
 * Holds the state of one content submission, either an image or a link with its preview card,
 * along with the channels it targets, and turns that state into a background submit job.
 * setContentChannelsData loads channels into three parallel lists: the channel objects, their
 * names (sorted for display) and their ids (left in map order). Screens read and write the public
 * fields directly. They use showExitDialog and validateContentBeforeSubmit to decide on prompts
 * and whether to proceed, then call submitContent. clearData resets the model afterwards, deleting
 * any image file.
 */
package com.weldatra.advodroid.ui.viewmodel;

import android.content.Context;
import android.net.Uri;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.job.useractions.SubmitContentJob;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.util.Util;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * View Model class to hold up the selected data for submitting the content type
 */


public class SubmitContentViewModel {

    /**
     * UNKNOWN is the reset state, and clearData treats it the same as LINK.
     */
    public enum SubmitContentType {
        UNKNOWN,
        IMAGE,
        LINK
    }

    //presentation model for the add content activity, useful to
    //wrap the two types of content
    public SubmitContentType mContentType = SubmitContentType.UNKNOWN;

    public String mDescriptionText;
    public List<ContentChannel> mContentChannels = new ArrayList<>();
    public List<String> mPreSelectedChannels = new ArrayList<>();
    public List<String> mSelectedChannelIds = new ArrayList<>();

    //image relative property
    public Uri mImageUri;

    public String mPreviewCardTitle,mPreviewCardHostText, mPreviewThumbNail;

    //link relative property
    public URI mAddLinkUrl;


    /**
     * True once either a link URL or an image URI is set; the description and the channels play no
     * part.
     */
    public boolean isViewModelPopulated(){
       return mAddLinkUrl != null || mImageUri != null;
    }

    /**
     * Empties all three channel lists together so they stay in step. Call this before reloading,
     * because setContentChannelsData appends rather than replaces.
     */
    public void clearContentChannelsData(){
        mContentChannels.clear();
        mPreSelectedChannels.clear();
        mSelectedChannelIds.clear();
    }

    /**
     * Adds each channel from the map's values in the map's iteration order. Only the name list is
     * sorted afterwards, so its indices need not line up with mContentChannels or
     * mSelectedChannelIds. An empty map adds nothing.
     */
    public void setContentChannelsData(Map<String, ContentChannel> channelsList){
        for(ContentChannel channel: channelsList.values()){
            mContentChannels.add(channel);
            mPreSelectedChannels.add(channel.getName());
            mSelectedChannelIds.add(channel.getId());
        }

        Collections.sort(mPreSelectedChannels);
    }

    /**
     * Asks before exit whenever any user input exists: at least one channel name, a non-blank
     * description, or a link or image. For example, a description of only spaces with nothing else
     * set returns false.
     */
    public boolean showExitDialog(){
        boolean showExitdialog = false;
        if (mPreSelectedChannels != null && mPreSelectedChannels.size() != 0
                || StringUtils.isNotBlank(mDescriptionText) || mAddLinkUrl != null || mImageUri != null ) {
            showExitdialog = true;
        }

        return showExitdialog;
    }

    /**
     * Passes only when at least one channel name is present; the context is not read and the
     * content itself is not checked.
     */
    public boolean validateContentBeforeSubmit(Context context){
        if ( mPreSelectedChannels == null || mPreSelectedChannels.size() == 0 ) {
            return false;
        }

        return true;
    }

    /**
     * A set image URI has its file deleted whatever the content type, and only then is the field
     * cleared.
     */
    public void clearData(){
        if ( mImageUri != null ){
            Util.deleteFile(mImageUri);
            mImageUri = null;
        }

        // text and link data are only reset for link or unknown content
        if ( mContentType == SubmitContentType.LINK || mContentType == SubmitContentType.UNKNOWN ) {

            mContentType = SubmitContentType.UNKNOWN;
            mDescriptionText = "";
            mPreviewCardTitle = "";
            mPreviewCardHostText = "";
            mAddLinkUrl = null;
            mPreviewThumbNail = "";
        }
    }

    /**
     * Queues a SubmitContentJob built from the current field values; a missing link or image is
     * sent as an empty string. Program id and session id are read from StateManager at call time
     * through the application instance.
     */
    public void submitContent(ApiJobManager apiJobManager){
        apiJobManager.addJobInBackground(new SubmitContentJob(mSelectedChannelIds,
                mPreviewCardTitle,
                mDescriptionText,
                mAddLinkUrl != null ? mAddLinkUrl.toString() : "",
                mPreviewThumbNail,
                mImageUri != null ? mImageUri.toString() : "",
                StateManager.getCurrentProgramId(WeldaTraApplication.getInstance()),
                StateManager.getSessionId(WeldaTraApplication.getInstance())));

    }

}
