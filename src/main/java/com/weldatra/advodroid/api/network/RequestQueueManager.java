/*
 * Keeps a single Volley RequestQueue for the process, created by the first getInstance call. Every
 * request is tagged on the way in so that cancelPendingRequests can drop all requests carrying
 * that tag.
 */
package com.weldatra.advodroid.api.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue; requests are tagged so that a newer request can cancel older ones.
 */
public class RequestQueueManager {
    private static RequestQueueManager sInstance;
    private final RequestQueue mRequestQueue;

    private RequestQueueManager(Context context) {
        // The application context is used so that the queue does not hold on to the activity that
        // first asked for it.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RequestQueueManager(context);
        }
        return sInstance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        mRequestQueue.add(request);
    }

    public void cancelPendingRequests(Object tag) {
        mRequestQueue.cancelAll(tag);
    }
}
