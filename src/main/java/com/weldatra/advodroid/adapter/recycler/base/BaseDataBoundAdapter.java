/*
 * Subclasses supply only a layout id per position and a bind step. getItemViewType returns the
 * layout id, onCreateViewHolder inflates that id into a binding, and each bind runs bindItem and
 * then flushes the binding.
 */
package com.weldatra.advodroid.adapter.recycler.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * An adapter whose rows are data-bound layouts: the view type of a row is its layout id.
 *
 * @param <T> The type of the ViewDataBinding.
 */
public abstract class BaseDataBoundAdapter<T extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundViewHolder<T>> {

    @Override
    public DataBoundViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Here viewType is a layout resource id; attachToRoot is false because RecyclerView adds
        // the row itself.
        T binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new DataBoundViewHolder<>(binding);
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder<T> holder, int position, List<Object> payloads) {
        bindItem(holder, position, payloads);
        // Running pending bindings now sets the views before the row is laid out, rather than on
        // the next frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder<T> holder, int position) {
        // The payload-free call takes the same path with an empty list.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutId(position);
    }

    protected abstract void bindItem(DataBoundViewHolder<T> holder, int position, List<Object> payloads);

    public abstract int getItemLayoutId(int position);
}
