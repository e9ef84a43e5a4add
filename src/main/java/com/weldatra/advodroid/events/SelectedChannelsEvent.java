/*
 * Event carrying selected channels as a map from string keys to ContentChannel objects.
 */
package com.weldatra.advodroid.events;

import com.weldatra.advodroid.model.ContentChannel;

import java.util.Map;

public class SelectedChannelsEvent {
    private Map<String, ContentChannel> mSelectedChannels;

    public SelectedChannelsEvent(Map<String, ContentChannel> selectedChannelNames){
        mSelectedChannels = selectedChannelNames;
    }

    /**
     * Returns the same map reference the constructor received, so later changes made by either
     * side are visible to the other.
     */
    public Map<String, ContentChannel> getSelectedChannels(){
        return mSelectedChannels;
    }
}
