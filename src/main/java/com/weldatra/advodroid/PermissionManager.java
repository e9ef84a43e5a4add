/*
 * Requests a set of runtime permissions in one pass, first showing an OK/Cancel explanation dialog
 * when some need it, and reports the outcome to a callback. The static isPermissionAsked flag
 * makes later calls return at once until it is cleared. It is cleared here only on Cancel or when
 * nothing is left to request, and in both cases only if a callback exists. After the system
 * permission request is launched, the caller must reset the flag with setIsPermissionAsked(false).
 * requestPermission sends the request through the fragment when one is given, otherwise through
 * the activity.
 */
package com.weldatra.advodroid;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.weldatra.advodroid.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PermissionManager {
    /**
     * Guard shared by every call; while true, askMultiplePermissions does nothing.
     */
    private static boolean isPermissionAsked = false;

    public interface PermissionGrantedCallback{
        void takeAction(int requestCode);
        void takeCancelAction(int requestCode);
    }

    public static void setIsPermissionAsked(boolean isPermissionAsked) {
        PermissionManager.isPermissionAsked = isPermissionAsked;
    }

    /**
     * Keys of permissionMessageMap are permission names and values are the text shown for each in
     * the dialog. activity is needed even when fragment is given, for permission checks, strings
     * and the dialog.
     */
    public static void askMultiplePermissions(final Map<String,String> permissionMessageMap, final Fragment fragment, final String secondRequestMessage,
                                              final int requestCode, final PermissionGrantedCallback callback, final Activity activity, final boolean hasCustomMessageText) {
        if(!isPermissionAsked) {
            isPermissionAsked = true;
            List<String> permissionList = new ArrayList<>();
            permissionList.addAll(permissionMessageMap.keySet());
            final List<String> permissionsList = new ArrayList<>();
            String permMessage = null;
            StringBuilder messageBuilder = new StringBuilder();
            // addPermission adds every ungranted permission to permissionsList. It returns false
            // only when the permission is ungranted and no rationale should be shown, and only
            // those permissions contribute message text.
            for (String permission : permissionMessageMap.keySet()) {
                if (!addPermission(permissionsList, permission, activity)) {
                    messageBuilder.append(permissionMessageMap.get(permission)).append(",");
                }
            }
            if(messageBuilder.length() > 0) {
                // Drops the trailing comma: two such permissions with the messages "Camera" and
                // "Storage" build "Camera,Storage," and become "Camera,Storage".
                messageBuilder.setLength(messageBuilder.length() - 1);
                // With hasCustomMessageText the prefix is empty, so the dialog shows only the
                // joined messages; otherwise the permission_helper string is put in front.
                permMessage = hasCustomMessageText ? "" : activity.getString(R.string.permission_helper);
                permMessage = permMessage.concat(messageBuilder.toString());
            }
            // Holds every ungranted permission, including ones that collected no message text.
            if (permissionsList.size() > 0) {
                // The dialog appears only when some message text was collected; otherwise the
                // system request is launched directly.
                if(StringUtils.isNotEmpty(permMessage)) {
                    final String finalMessage = permMessage;
                    UIUtil.hideKeyboard(activity);
                    showMessageOKCancel(finalMessage,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermission(permissionsList, requestCode, activity, fragment);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel requests nothing; the flag is cleared and
                                    // takeCancelAction runs only when a callback is present.
                                    if (callback != null) {
                                        isPermissionAsked = false;
                                        callback.takeCancelAction(requestCode);
                                    }
                                }
                            },activity);
                } else {
                    requestPermission(permissionsList, requestCode, activity, fragment);
                }
            } else {
                // Every permission is already granted, so takeAction runs at once without a dialog
                // or a system request.
                if (callback != null) {
                    isPermissionAsked = false;
                    callback.takeAction(requestCode);
                }
            }
        }
    }

    private static void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener, Activity activity) {
        // setCancelable(false) blocks dismissal by back press or outside touch, so one of the two
        // listeners always runs.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.ok), okListener)
                .setNegativeButton(activity.getString(R.string.cancel), cancelListener)
                .create()
                .show();
    }

    private static void requestPermission(List<String> permissionsList, int requestCode, Activity activity, Fragment fragment) {
        // With a fragment the result goes to that fragment's onRequestPermissionsResult; otherwise
        // it goes to the activity's.
        if(fragment != null) {
            fragment.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                    requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]),
                    requestCode);
        }
    }

    /**
     * Adds the permission to permissionsList whenever it is not granted. Returns false only when
     * it is not granted and shouldShowRequestPermissionRationale is false; returns true otherwise.
     */
    private static boolean addPermission(List<String> permissionsList, String permission, Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                return false;
        }
        return true;
    }
}
