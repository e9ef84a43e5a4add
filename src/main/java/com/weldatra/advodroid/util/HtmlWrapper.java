/*
 * Fills a bundled HTML template asset by replacing the title and body placeholders with the given
 * strings, inserted as they are without escaping. If opening or reading the asset fails, the
 * result is an empty string.
 */
package com.weldatra.advodroid.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class HtmlWrapper {
    public static String wrap(Context context,String title, String body){
        String html = "";
        try {
            InputStream in = context.getAssets().open("generic_html_template.html");
            int size = in.available();
            byte[] buff = new byte[size];
            in.read(buff);
            in.close();
            html= new String(buff)
                .replace("__EMBEDDED_TITLE__",title)
                .replace("__EMBEDDED_BODY__",body);
        } catch (IOException e) {
            return html;
        }
        return html;
    }
}
