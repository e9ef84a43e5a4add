/*
 * Two network UI helpers: a modal offline alert and a check that a URL begins with one of the
 * configured host prefixes. With a null context neither does anything useful: no dialog is shown
 * and the check returns false.
 */
package com.weldatra.advodroid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.weldatra.advodroid.R;

public class ApiUtils {
    public static void showOfflineDialog(final Context context, final boolean finishActivity) {
        if (context != null) {
            Dialog alert = new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.network_offline))
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            // The activity is finished only when requested and not already
                            // finishing.
                            if (finishActivity && (context instanceof Activity) && !((Activity) context).isFinishing()) {
                                ((Activity) context).finish();
                            }
                        }
                    }).create();

            // Only a non-finishing Activity gets the dialog; any other kind of Context gets none.
            if ( context instanceof Activity ) {
                if (!((Activity) context).isFinishing()) {
                    alert.show();
                }
            }
        }
    }

    /**
     * A plain, case-sensitive prefix match: a URL passes if it starts with any entry of the
     * hostnames array resource. A null url throws once the array has an entry to compare.
     */
    public static boolean validateLoadingUrl(Context context, String url) {
        if (context != null) {
            String[] hostnames = context.getResources().getStringArray(R.array.hostnames);

            for (String hostname : hostnames) {
                if (url.startsWith(hostname)) {
                    return true;
                }
            }

            return false;
        }

        return false;
    }
}
