/*
 * Collects analytics properties through a builder and sends them as a named event through the
 * Segment Analytics client. Callers put key-value pairs, call build, then track. The built object
 * shares the builder's Properties instance, so puts made after build still show up in later track
 * calls.
 */
package com.weldatra.advodroid.util;

import android.content.Context;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

public class BehaviorAnalytics {

    Properties properties;
    Context context;

    public BehaviorAnalytics(Context context, Builder builder) {
        this.context = context;
        properties = builder.properties;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void track(String event) {
        Analytics.with(context).track(event, properties);
    }

    public static class Builder {

        Properties properties;
        Context context;

        public Builder(Context context) {
            this.context = context;
            properties = new Properties();
        }

        public BehaviorAnalytics build() {
            return new BehaviorAnalytics(context, this);
        }

        public Builder put(String key, Object object) {
            properties.putValue(key, object);
            return this;
        }
    }
}
