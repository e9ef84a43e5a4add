/*
 * Stand-in for Fabric's Kit (Fabric is not served by any registry here): a crash or analytics kit
 * that Fabric.with starts.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    protected abstract void onInitialize(Context context);
}
