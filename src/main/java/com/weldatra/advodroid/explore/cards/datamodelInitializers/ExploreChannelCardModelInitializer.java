/*
 * Builds one explore card model from a ContentChannel by copying its name, follow flag and
 * new-content flag into the observable fields, and keeps the channel itself for click handling. A
 * null channel yields null, which the adapter then skips.
 */
package com.weldatra.advodroid.explore.cards.datamodelInitializers;

import com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel;
import com.weldatra.advodroid.model.ContentChannel;

public class ExploreChannelCardModelInitializer {

    public static ExploreChannelCardModel initialize(ContentChannel contentChannel) {
        ExploreChannelCardModel mModel = null;
        if (contentChannel != null) {
            mModel = new ExploreChannelCardModel();
            mModel.setChannelName(contentChannel.getName());
            mModel.setFollowStatus(contentChannel.getIsFollowingChannel());
            mModel.setShowNewContentIndicator(contentChannel.getNewContent());
            mModel.setContentChannel(contentChannel);
        }
        return mModel;
    }
}
