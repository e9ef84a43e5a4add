/*
 * Receives the content Uri of an image once DownloadImageTask has stored and scanned it.
 */
package com.weldatra.advodroid.util.submitcontent;

import android.net.Uri;

public interface IImageDownloadedCallback {
    void imageDownloaded(Uri downloadedImageUri);
};
