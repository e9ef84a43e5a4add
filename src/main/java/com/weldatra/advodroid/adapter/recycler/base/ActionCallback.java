package com.weldatra.advodroid.adapter.recycler.base;

import android.databinding.BaseObservable;

/**
 * Receives a click on a bound row, with the row's data model.
 */
public interface ActionCallback {
    void onClick(BaseObservable model);
}
