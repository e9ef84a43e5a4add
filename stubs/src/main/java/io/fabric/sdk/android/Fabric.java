/*
 * Stand-in for Fabric (not served by any registry here): Fabric.with starts each kit it is given
 * with the application context.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric sInstance;

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onInitialize(context.getApplicationContext());
        }
        sInstance = new Fabric();
        return sInstance;
    }
}
