/*
 * Models a guest card that has only a title and a secondary text line and no feed item. Its id and
 * type are constants, so every instance reports the same values.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels;

import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseCardModel;
import com.weldatra.advodroid.api.model.FeedResponse;

public class GuestCardExploreModel extends BaseCardModel {

    private String mTitleText;
    private String mSecondaryText;

    @Override
    public FeedResponse.Feed getFeedItem() {
        // No backing feed item; callers of getFeedItem get null for this card.
        return null;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public void setTitleText(String titleText) {
        this.mTitleText = titleText;
        // Uses notification id 43, the same id as ArticleCardModel.setTitleText.
        notifyPropertyChanged(43);
    }

    public String getSecondaryText() {
        return mSecondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.mSecondaryText = secondaryText;
        notifyPropertyChanged(38);
    }

    @Override
    public String getCardId() {
        return "-10";
    }

    @Override
    public String getCardType() {
        return "guest";
    }
}
