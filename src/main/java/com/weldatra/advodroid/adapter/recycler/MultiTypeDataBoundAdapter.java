package com.weldatra.advodroid.adapter.recycler;

import com.weldatra.advodroid.adapter.recycler.base.BaseDataBoundAdapter;
import com.weldatra.advodroid.adapter.recycler.base.DataBoundViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An adapter over a list of models of several types; each model is bound as the layout's data
 * variable, and subclasses pick the layout per model.
 */
public abstract class MultiTypeDataBoundAdapter extends BaseDataBoundAdapter {
    protected List<Object> mItems = new ArrayList<>();

    public MultiTypeDataBoundAdapter(Object... items) {
        mItems.addAll(Arrays.asList(items));
    }

    @Override
    protected void bindItem(DataBoundViewHolder holder, int position, List payloads) {
        // 11 is the data variable of every row layout.
        holder.binding.setVariable(11, mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    public void addItem(Object item) {
        mItems.add(item);
        notifyItemInserted(mItems.size() - 1);
    }

    public void addItem(int position, Object item) {
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void addAll(List<Object> items) {
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void swapItems(List<Object> items) {
        mItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }
}
