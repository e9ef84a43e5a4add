/*
 * Shows a toast with the given text and duration, such as Toast.LENGTH_SHORT.
 */
package com.weldatra.advodroid.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
