/*
 * Shows a feed of mixed card kinds in a RecyclerView. Feed entries from the API become card models
 * in getModelForFeed, chosen by each entry's type and attributes, and are then appended with
 * addFeedItems or swapped in with swapFeedItems. getItemLayoutId picks a layout from the model's
 * class, and bindItem adds the click-handler fragment and the position to every binding.
 * shouldSwapCursor compares a new feed with the cards already held, so a caller can skip a swap
 * that would change nothing. While more items load, a loading-spinner card can be appended as a
 * footer and removed again.
 */
package com.weldatra.advodroid.activityfeed;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activityfeed.cards.datamodelInitializers.ArticleCardModelInitializer;
import com.weldatra.advodroid.activityfeed.cards.datamodelInitializers.OnboardingCardDataModelInitializer;
import com.weldatra.advodroid.activityfeed.cards.datamodelInitializers.OnboardingQuestionsCardModelInitializer;
import com.weldatra.advodroid.activityfeed.cards.datamodelInitializers.OnboardingVideoCardModelInitializer;
import com.weldatra.advodroid.activityfeed.cards.datamodelInitializers.QuestionDropDownModelInitializer;
import com.weldatra.advodroid.activityfeed.cards.datamodelInitializers.QuestionTextAnswerModelInitializer;
import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.LoadingSpinnerModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionDropDownCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionTextAnswerCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseCardModel;
import com.weldatra.advodroid.adapter.recycler.MultiTypeDataBoundAdapter;
import com.weldatra.advodroid.adapter.recycler.animators.ViewAnimator;
import com.weldatra.advodroid.adapter.recycler.base.DataBoundViewHolder;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.cache.CacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/* This custom adapter is created to handle different card item types*/
public class ActivityFeedAdapter extends MultiTypeDataBoundAdapter {

    /**
     * Starts empty and is replaced by the constructor argument; nothing in this class reads it
     * afterwards.
     */
    String mChannelId = StringUtils.EMPTY;

    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter, so it tells a caller whether a
     * spinner footer is currently expected at the end of the list.
     */
    boolean isLoadingAdded = false;

    private Fragment mButtonHandler;

    private RecyclerView mRecyclerView;

    private ViewAnimator mViewAnimator;

    /**
     * Filled by the application component's inject(this) call in the constructor, not by the
     * constructor arguments.
     */
    @Inject
    CacheManager mCacheManager;

    /**
     * The initial items go to the base adapter before injection and field assignment, so the list
     * exists before anything else is set up. The ViewAnimator is built on the same RecyclerView
     * the adapter serves.
     */
    public ActivityFeedAdapter(String channelId, Fragment buttonHandler, RecyclerView recyclerView, Object... items) {
        super(items);
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
        mButtonHandler = buttonHandler;
        mChannelId = channelId;
        mRecyclerView = recyclerView;
        mViewAnimator = new ViewAnimator(recyclerView);
    }


    @Override
    public int getItemLayoutId(int position) {
        Object currentItem = getItem(position);
        // The first instanceof test that matches wins, so if one model class extends another, the
        // more specific test has to stay above the general one. An item of any other class gets
        // layout id 0.
        return currentItem instanceof QuestionDropDownCardModel
                ? R.layout.question_drop_down_card               :               currentItem instanceof QuestionTextAnswerCardModel
                ? R.layout.question_text_input_card              :               currentItem instanceof ArticleCardPortraitModel
                ? R.layout.article_card_portrait_v2              :               currentItem instanceof VideoCardModel
                ? R.layout.video_card                            :               currentItem instanceof OnboardingVideoCardDataModel
                ? R.layout.onboarding_video_card                 :               currentItem instanceof ArticleCardModel
                ? R.layout.article_card                          :               currentItem instanceof LoadingSpinnerModel
                ? R.layout.loading_spinner_card                  :               currentItem instanceof OnboardingCardDataModel
                ? R.layout.onboarding_card                       :               currentItem instanceof OnboardingQuestionsCardDataModel
                ? R.layout.onboarding_question_card              :               0;
    }

    @Override
    protected void bindItem(DataBoundViewHolder holder, int position, final List payloads) {
        // The base binding runs first, and the handler fragment and position are then set on the
        // same binding. This lets card layouts send clicks to the fragment together with the
        // position the card had when it was bound.
        super.bindItem(holder, position, payloads);
        // Binding variable ids: button action handler and item position
        holder.binding.setVariable(7, mButtonHandler);
        holder.binding.setVariable(31, position);
    }

    @Override
    public DataBoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataBoundViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        return viewHolder;
    }

    public void addLoadingFooter(){
        isLoadingAdded = true;
        // The spinner card is appended after every existing item, so it always sits last in the
        // list.
        addItem(new LoadingSpinnerModel());
    }

    /**
     * Removes whatever item is last, without checking its type. Call it only after
     * addLoadingFooter and before more items are appended, or a real card is removed instead of
     * the spinner.
     */
    public void removeLoadingFooter(){
        isLoadingAdded = false;
        int position = getItemCount() - 1;
        removeItem(position);
    }

    public void removeItem(String contentId) {
        int contentPosition = getFeedItemPositionFromId(contentId);
        // A blank or unknown id gives -1, and the list is then left unchanged.
        if (contentPosition != -1) {
            removeItem(contentPosition);
        }
    }


    /**
     * Scans in list order and returns the feed entry of the first card whose card type is
     * "content", or null when there is none.
     */
    public FeedResponse.Feed getTopFeedItem() {
        FeedResponse.Feed feedItem = null;
        for (Object card : mItems) {
            if (StringUtils.equals(((BaseCardModel) card).getCardType(), "content")) {
                feedItem = ((BaseCardModel) card).getFeedItem();
                break;
            }
        }
        return feedItem;
    }

    /**
     * The index counts every item in mItems, so the result lines up with adapter positions. A
     * blank id returns -1 without scanning.
     */
    public int getFeedItemPositionFromId(String feedItemId) {
        int pos = 0;
        if(StringUtils.isNotBlank(feedItemId)){
            for (Object card : mItems) {
                if (StringUtils.equals(feedItemId , ((BaseCardModel) card).getCardId())){
                    return pos;
                }
                else{
                    pos++;
                }
            }
        }
        return -1;
    }

    /**
     * The converted cards are passed to the base adapter's addAll, after any items already
     * present.
     */
    public void addFeedItems(List<FeedResponse.Feed> newFeed) {

        //Convert Feed model list to BaseCardModel List
        List<Object> feedObjects = getModelForFeed(newFeed);

        addAll(feedObjects);
    }

    /**
     * Uses the same conversion as addFeedItems, but hands the cards to the base adapter's
     * swapItems instead of appending them.
     */
    public void swapFeedItems(List<FeedResponse.Feed> newFeed) {
        //Convert Feed model list to BaseCardModel List
        List<Object> feedObjects = getModelForFeed(newFeed);

        swapItems(feedObjects);
    }

    /**
     * Keeps input order and drops entries that get no card. For example, entries of type
     * content/landscape, poll, question/dropdown and content/square give two cards: an article
     * card and a dropdown question card.
     */
    private List<Object> getModelForFeed(List<FeedResponse.Feed> newFeed) {
        List<Object> feedObjects = new ArrayList<Object>();
        int pos = 0;

        for (FeedResponse.Feed item : newFeed) {
            BaseCardModel model = null;
            // A "content" entry whose orientation is neither "landscape" nor "portrait" leaves
            // model null, so it produces no card.
            if (item.getType().equals("content")) {
                if (item.getAttributes().getImageOrientation().equals("landscape")) {
                    model = ArticleCardModelInitializer.initializeArticleCard(item);
                } else if (item.getAttributes().getImageOrientation().equals("portrait")) {
                    model = ArticleCardModelInitializer.initializePortraitArticleCard(item);
                }
            } else if (item.getType().equals("content_video")) {
                model = ArticleCardModelInitializer.initializeVideoCard(item);
            } else if (item.getType().equals("join_now")) {
                model = OnboardingCardDataModelInitializer.initialize(item);
            } else if (item.getType().equals("welcome_video")) {
                model = OnboardingVideoCardModelInitializer.initializeVideoCard(item);
            } else if (item.getType().equals("onboarding")) {
                model = OnboardingQuestionsCardModelInitializer.initialize(item);
            } else if (item.getType().equals("question")) {
                if (item.getAttributes().getQuestionType().equals("text_answer")) {
                    model = QuestionTextAnswerModelInitializer.initializeQuestionText(item);
                } else if (item.getAttributes().getQuestionType().equals("dropdown")) {
                    model = QuestionDropDownModelInitializer.initializeQuestionDropDown(item);
                }
            }

            pos++;
            // A null model means the type or subtype was not recognised, and such entries are
            // skipped rather than added as empty cards.
            if(model != null)
                feedObjects.add(model);
        }
        return feedObjects;

    }

    /**
     * Returns true when the filtered new feed has more entries than the adapter, when both lists
     * are under 20 and their sizes differ, or when any new entry differs from the card at the same
     * index. For example, 5 new against 3 held gives true; 3 new against 5 held gives true; 10 new
     * against 25 held, with matching heads, gives false.
     */
    public boolean shouldSwapCursor(List<FeedResponse.Feed> newFeedItems) {
        // Items that get no card are left out, so the feed lines up with the cards.
        List<FeedResponse.Feed> shownItems = new ArrayList<>();
        for (FeedResponse.Feed feedItem : newFeedItems) {
            // Each entry is converted on its own, so the filter uses the same rules that decide
            // whether addFeedItems or swapFeedItems would create a card for it.
            if (!getModelForFeed(Collections.singletonList(feedItem)).isEmpty()) {
                shownItems.add(feedItem);
            }
        }
        newFeedItems = shownItems;
        if(newFeedItems.size() > mItems.size()){
            return true;
        }else if(newFeedItems.size() < 20 && mItems.size() < 20 && newFeedItems.size() != mItems.size()){
            return true;
        } else{
            // At this point the new list is no longer than mItems, so getItem(feedPosition) stays
            // in range for each compared index.
            int feedPosition = 0;
            for (FeedResponse.Feed feedItem :  newFeedItems)
            {
                BaseCardModel feedContainerObject = (BaseCardModel) getItem(feedPosition);
                // A mismatch is a different id at the same index. It also counts when the card has
                // a feed entry and its updatedAt or its shared-to-social-networks flag differs.
                // Cards with no feed entry are compared by id alone.
                if (!StringUtils.equals(feedItem.getId() , feedContainerObject.getCardId()) ||
                        (feedContainerObject.getFeedItem() != null &&
                        (!StringUtils.equals(feedItem.getUpdatedAt(), feedContainerObject.getFeedItem().getUpdatedAt()) ||
                                feedItem.isSharedToSocialNetworks()!= feedContainerObject.getFeedItem().isSharedToSocialNetworks()))){
                    return true;
                }
                feedPosition++;
            }
        }

        // Every compared entry matched. Cards beyond the new list's length, such as an extra
        // loading footer, are not examined.
        return false;
    }
}
