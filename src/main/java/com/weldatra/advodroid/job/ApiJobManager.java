package com.weldatra.advodroid.job;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

/**
 * The queue that runs the user-action and admin jobs in the background, retrying them when the
 * network comes back.
 */
public class ApiJobManager extends JobManager {

    public ApiJobManager(Configuration configuration) {
        super(configuration);
    }

    public static Configuration configureJobManager(Context context) {
        return new Configuration.Builder(context)
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                .build();
    }
}
