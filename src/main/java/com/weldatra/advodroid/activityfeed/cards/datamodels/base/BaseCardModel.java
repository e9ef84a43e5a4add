/*
 * Observable base for feed cards: subclasses supply the feed item, card id and type, and a card
 * click only hides the soft keyboard for the clicked view.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels.base;

import android.databinding.BaseObservable;
import android.view.View;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.util.UIUtil;

public abstract class BaseCardModel extends BaseObservable {

    public void onCardClicked(View view){
        UIUtil.hideKeyboard(view);
    }

    public abstract FeedResponse.Feed getFeedItem();
    public abstract String getCardId();
    public abstract String getCardType();
}
