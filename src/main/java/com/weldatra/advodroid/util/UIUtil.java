/*
 * Static helpers that reach system services or resources through the given view or context; none
 * keeps state.
 */
package com.weldatra.advodroid.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Random;

/**
 * View helpers: keyboard, tints, sizes and colours.
 */
public class UIUtil {

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // getCurrentFocus is null when nothing has focus, so the decor view's window token is used
        // instead.
        hideKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles: called while the keyboard is already open, it closes it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Tints the drawable in place; callers mutate() it first when only their copy should change.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        // SRC_IN keeps the drawable's alpha and replaces its colour, so the shape stays and only
        // the colour changes.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static int convertDpToPixel(float dp, Context context) {
        // At density 2.0, 16dp gives 32px; the cast truncates, so 10.5dp at density 1.5 gives 15,
        // not 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidthInPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A mid-toned colour of random hue, dark enough for white text.
     */
    public static int getRandomBackgroundColor(Random random, Context context) {
        // The hue is a whole degree from 0 to 359; saturation and value are fixed at 0.6.
        return Color.HSVToColor(new float[]{random.nextInt(360), 0.6f, 0.6f});
    }

    public static int getColorWithAlpha(int color, float alpha) {
        // Scales the existing alpha: alpha 255 with 0.5 gives round(127.5) = 128.
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
