/*
 * Marks a loading-spinner position in the feed with fixed id "-9" and type "loading", and it has
 * no feed item.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels;

import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseCardModel;
import com.weldatra.advodroid.api.model.FeedResponse;

public class LoadingSpinnerModel extends BaseCardModel {
    @Override
    public FeedResponse.Feed getFeedItem() {
        return null;
    }

    @Override
    public String getCardId() {
        return "-9";
    }

    @Override
    public String getCardType() {
        return "loading";
    }
}
