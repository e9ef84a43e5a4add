/*
 * Supplies share-target rows to a data-bound list: each row binding gets the model at its position
 * plus one click callback shared by all rows, and the item count is the size of the list passed to
 * the constructor.
 */
package com.weldatra.advodroid.ui.common.sharedialog;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.adapter.recycler.DataBoundAdapter;
import com.weldatra.advodroid.adapter.recycler.base.ActionCallback;
import com.weldatra.advodroid.adapter.recycler.base.DataBoundViewHolder;
import com.weldatra.advodroid.databinding.ShareListRowBinding;
import com.weldatra.advodroid.ui.common.sharedialog.datamodels.ShareDataModel;

import java.util.List;

/**
 * Implementation of Recycler Adapter.
 */

public class ShareListAdapter extends DataBoundAdapter<ShareListRowBinding> {
    List<ShareDataModel> shareDataModels;
    private ActionCallback mActionCallback;

    public ShareListAdapter(List<ShareDataModel> shareDataModels, ActionCallback actionCallback) {
        super(R.layout.share_row);
        // The caller's list is kept by reference, so later changes to it change what the rows
        // show.
        this.shareDataModels = shareDataModels;
        mActionCallback = actionCallback;
    }

    @Override
    protected void bindItem(DataBoundViewHolder<ShareListRowBinding> holder, int position, List<Object> payloads) {
        // Setting the callback on every bind gives each row, new or reused, the same handler.
        holder.binding.setData(shareDataModels.get(position));
        holder.binding.setCallback(mActionCallback);
    }

    @Override
    public int getItemCount() {
        return shareDataModels.size();
    }
}
