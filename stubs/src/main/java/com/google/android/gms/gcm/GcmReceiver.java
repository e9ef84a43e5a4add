/*
 * Stand-in for the GCM receiver (play-services-gcm is not served by any registry here). The push
 * service delivers a message as a com.google.android.c2dm.intent.RECEIVE broadcast; this receiver
 * hands it on to the app's service that handles that action, a GcmListenerService.
 */
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent.getAction()).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(service, 0);
        if (!services.isEmpty()) {
            service.setComponent(new ComponentName(context, services.get(0).serviceInfo.name));
            service.putExtras(intent);
            context.startService(service);
        }
    }
}
