/*
 * Records screenshots for inspection: save draws an activity's window into a numbered PNG and
 * appends a line naming the screen and its visible texts to the index, which the constructor
 * empties so each run starts a fresh list.
 */
package com.weldatra.advodroid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a picture of a screen to target/screens, and a line to target/screens/screens.txt that
 * names the screen and the texts it shows.
 */
public class Screens {
    private static final File DIR = new File("target/screens");
    /**
     * Counts saves per instance, so names sort by the order the pictures were taken.
     */
    private int count;

    public Screens() {
        DIR.mkdirs();
        // Only the index is removed; older pictures stay until a save with the same number and
        // screen name overwrites them.
        new File(DIR, "screens.txt").delete();
    }

    public void save(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the root's laid-out size; a root with zero width or height makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The third save of MainActivity, for example, is named 03-MainActivity.png.
        String name = String.format("%02d-%s.png", ++count, activity.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        try (FileOutputStream out = new FileOutputStream(new File(DIR, name));
             FileWriter index = new FileWriter(new File(DIR, "screens.txt"), true)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            index.write(name + ": " + activity.getClass().getSimpleName() + " shows "
                    + (texts.isEmpty() ? "no text" : String.join(" | ", texts)) + "\n");
        } catch (IOException e) {
            // An I/O failure becomes an AssertionError so it fails the test.
            throw new AssertionError(e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        // Progress bars have no text, so a placeholder is added after any texts of their children.
        if (view instanceof android.widget.ProgressBar) {
            texts.add("a loading indicator");
        }
    }
}
