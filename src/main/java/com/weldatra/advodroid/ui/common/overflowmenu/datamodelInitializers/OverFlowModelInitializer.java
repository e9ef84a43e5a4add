/*
 * Builds an OverFlowMenuDataModel from a feed item and a channel label. The item's publish time is
 * formatted as abbreviated month, two-digit day and four-digit year. A null feed item yields an
 * empty model with none of its fields set.
 */
package com.weldatra.advodroid.ui.common.overflowmenu.datamodelInitializers;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OverFlowModelInitializer {
    private static String LOG_TAG = LogUtils.getTag(OverFlowModelInitializer.class);

     public static OverFlowMenuDataModel initializeOverflowModel(FeedResponse.Feed feedItem ,String channelsString) {
        OverFlowMenuDataModel mModel = new OverFlowMenuDataModel();
        if(feedItem!=null){
            mModel.setChannelsString(channelsString);
            // The published date stays unset when the item has none. Otherwise the value is parsed
            // through Util.formatDate and reformatted using the default locale.
            if(feedItem.getPublishedAt()!=null){
                Date publishedAt = Util.formatDate(feedItem.getPublishedAt());
                SimpleDateFormat dt1 = new SimpleDateFormat("MMM dd, yyyy");
                mModel.setPublishedDate(dt1.format(publishedAt));
            }
            mModel.mFeedItem = feedItem;
            // For a non-null item, getAttributes must also be non-null, since it is read here
            // without a check.
            mModel.setIsLiked(feedItem.getAttributes().getIsLiked());
        }

        return mModel;
    }
}
