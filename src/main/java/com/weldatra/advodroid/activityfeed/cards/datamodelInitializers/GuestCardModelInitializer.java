/*
 * Creates a GuestCardExploreModel with the given primary text as its title and the secondary text
 * alongside it; neither string is checked here.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodelInitializers;

import com.weldatra.advodroid.activityfeed.cards.datamodels.GuestCardExploreModel;

public class GuestCardModelInitializer {

    public static GuestCardExploreModel initialize(String primaryText, String secondaryText){
        GuestCardExploreModel mModel = new GuestCardExploreModel();
        mModel.setTitleText(primaryText);
        mModel.setSecondaryText(secondaryText);
        return mModel;
    }
}
