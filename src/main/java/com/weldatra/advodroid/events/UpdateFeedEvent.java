/*
 * Event requesting a feed refresh, with a flag saying whether programs should also be synced. It
 * also supplies the channel to refresh.
 */
package com.weldatra.advodroid.events;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;

import org.apache.commons.lang3.StringUtils;

public class UpdateFeedEvent {

    private String mChannelId = "";
    private boolean mSyncPrograms;

    public UpdateFeedEvent(boolean syncPrograms){
        mSyncPrograms = syncPrograms;
    }

    public boolean getsyncPrograms(){
        return mSyncPrograms;
    }

    public String  getChannelId() {

        // A blank mChannelId (null, empty or whitespace only) falls back to the home channel id
        // that StateManager returns for the application instance. For example, the initial empty
        // string leads to the home channel.
        return (StringUtils.isNotBlank(mChannelId)) ? mChannelId : StateManager.getHomeChannelId(WeldaTraApplication.getInstance());

    }
}
