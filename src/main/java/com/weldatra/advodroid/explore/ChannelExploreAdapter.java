/*
 * Feeds the explore list with card models. swapChannelList turns a list of ContentChannel objects
 * into explore card models and hands the mixed list to the base adapter. When the stored program
 * membership status is not "active", a guest-access card is put in front of the channel cards.
 * getItemLayoutId picks a layout from the model type at each position. bindItem adds the handler
 * fragment and the row position to each row's binding after the base class has bound the item.
 */
package com.weldatra.advodroid.explore;

import android.app.Fragment;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activityfeed.cards.datamodelInitializers.GuestCardModelInitializer;
import com.weldatra.advodroid.activityfeed.cards.datamodels.GuestCardExploreModel;
import com.weldatra.advodroid.adapter.recycler.MultiTypeDataBoundAdapter;
import com.weldatra.advodroid.adapter.recycler.base.DataBoundViewHolder;
import com.weldatra.advodroid.explore.cards.datamodelInitializers.ExploreChannelCardModelInitializer;
import com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel;
import com.weldatra.advodroid.model.ContentChannel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ChannelExploreAdapter extends MultiTypeDataBoundAdapter {
    List<ContentChannel> mContentChannels = null;
    /**
     * Fragment set into each row binding as the handler; ExploreFragment passes itself here.
     */
    private Fragment mButtonHandler;

    public ChannelExploreAdapter(Fragment buttonHandler, Object... items) {
        super(items);
        mButtonHandler = buttonHandler;
    }

    @Override
    public int getItemLayoutId(int position) {
        // Stays 0 for any item that is neither a guest card nor a channel card.
        int layoutId = 0;
        Object item = getItem(position);
        if (item instanceof GuestCardExploreModel){
            layoutId = R.layout.guestaccess_card_explore;
        } else if (item instanceof ExploreChannelCardModel) {
            layoutId = R.layout.channel_explore_card;
        }
        return layoutId;
    }

    @Override
    protected void bindItem(DataBoundViewHolder holder, int position, List payloads) {
        // The base class binds the item first; the extra variables are then set on that same
        // binding.
        super.bindItem(holder, position, payloads);
        // Binding variable ids for the button handler and the item position
        holder.binding.setVariable(7, mButtonHandler);
        holder.binding.setVariable(31, position);
    }

    public void swapChannelList(List<ContentChannel> itemList) {
        List<Object> exploreObjects = new ArrayList<>();
        // StringUtils.equals is null-safe, so a missing status also counts as not active and shows
        // the guest card first.
        if (!StringUtils.equals(StateManager.getProgramMembershipStatus(WeldaTraApplication.getInstance()), "active")){
            exploreObjects.add(GuestCardModelInitializer.initialize(WeldaTraApplication.getInstance().getResources().getString(R.string.guest_access),
                    WeldaTraApplication.getInstance().getResources().getString(R.string.guest_access_secondary_text)));
        }
        // itemList must not be null; a null element gives a null model from the initializer and is
        // skipped below.
        for (ContentChannel channel : itemList)
        {
            ExploreChannelCardModel itemModel = ExploreChannelCardModelInitializer.initialize(channel);
            if (itemModel != null)
            {
                exploreObjects.add(itemModel);
            }
        }
        // Replaces the adapter's whole content, guest card included, on every call.
        swapItems(exploreObjects);
    }
}
