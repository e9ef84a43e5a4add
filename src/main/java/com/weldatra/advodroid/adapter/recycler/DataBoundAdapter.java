package com.weldatra.advodroid.adapter.recycler;

import android.databinding.ViewDataBinding;

import com.weldatra.advodroid.adapter.recycler.base.BaseDataBoundAdapter;

/**
 * A convenience class to extend when you only want to create an adapter for a single layout type.
 *
 * @param <T> The type of the ViewDataBinding.
 */
public abstract class DataBoundAdapter<T extends ViewDataBinding> extends BaseDataBoundAdapter<T> {
    /**
     * The single layout used for every row, whatever the position.
     */
    private final int mLayoutId;

    public DataBoundAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public int getItemLayoutId(int position) {
        return mLayoutId;
    }
}
