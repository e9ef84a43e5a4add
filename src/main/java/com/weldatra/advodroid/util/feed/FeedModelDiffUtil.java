/*
 * Decides whether a locally held feed item must be replaced by a newly received one, by comparing
 * only its social-share flag, like count and viewed state.
 */
package com.weldatra.advodroid.util.feed;

import com.weldatra.advodroid.api.model.FeedResponse;

public class FeedModelDiffUtil {
    public static boolean shouldUpdateModel(FeedResponse.Feed targetModel, FeedResponse.Feed sourceModel) {
        boolean update = false;

        if (targetModel.isSharedToSocialNetworks() != sourceModel.isSharedToSocialNetworks()) {
            update = true;
        }

        // Check if the counts are different
        if (targetModel.getAttributes().getReactionCounts().getLikes() != sourceModel.getAttributes().getReactionCounts().getLikes()) {
            update = true;
        }

        // Check if the viewed state are different
        if (targetModel.getAttributes().getIsViewed() != sourceModel.getAttributes().getIsViewed()) {
            update = true;
        }

        // One differing field is enough to update; differences in any other field never cause an
        // update.
        return update;
    }
}
