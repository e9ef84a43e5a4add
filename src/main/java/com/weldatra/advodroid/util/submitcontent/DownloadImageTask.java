package com.weldatra.advodroid.util.submitcontent;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadImageTask extends
        AsyncTasker<File> {

    private static final String TAG = LogUtils.getTag(DownloadImageTask.class);
    private Context mContext;
    private IImageDownloadedCallback mImageDownloadedCallback;

    /**
     * Field initializers run before this body, so the viewInGallery argument overrides the true
     * default declared below.
     */
    public DownloadImageTask(Context context, String message, boolean viewInGallery) {
        super(context, message);
        mContext = context;
        mViewInGallery = viewInGallery;
    }

    public void setImageDownloadedCallback(IImageDownloadedCallback cb) {
        mImageDownloadedCallback = cb;
    }

    @Override
    public void onAsynTaskComplete(File downloadedBitmap) {
        if (downloadedBitmap != null) {
            Toast toast = Toast.makeText(mContext,
                    mContext.getString(R.string.image_downloaded),
                    Toast.LENGTH_SHORT);
            toast.show();
         
            // The scan yields a content Uri for the new file, and that Uri is what both the
            // gallery view intent and the callback receive.
            MediaScannerConnection.scanFile(
                    mContext,
                    new String[] { downloadedBitmap.getAbsolutePath() },
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                            if (mViewInGallery) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            } else if (mImageDownloadedCallback != null) {
                                mImageDownloadedCallback.imageDownloaded(uri);
                            }
                        }
                    });
        } else {
            // A null result from Util.storeBitmap ends here with an error toast.
            Toast toast = Toast.makeText(mContext,
                    mContext.getString(R.string.unable_to_download_image),
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    // When true the image is saved to external storage and opened in the gallery,
    // otherwise it is saved to the cache and passed to the callback
    private boolean mViewInGallery = true;

    // Client of the current HTTP download, shut down once the image has been stored
    private HttpClient mHttpClient;

    @Override
    public File doTask(String... params) {

        // Only the first parameter is read, as the image location passed to execute().
        String url = params[0];
        InputStream is = downloadBitmap(url);

        String LOCATION_FOLDER = "";
        if (mViewInGallery) {
            LOCATION_FOLDER = Environment.getExternalStorageDirectory()
                    .toString() + "/SCNow";
        } else {
            LOCATION_FOLDER = Util.getCacheDir(mContext).getAbsolutePath();
        }
        // The client is shut down only after storeBitmap has read the stream, because that stream
        // is backed by the client's connection. The finally block also releases the client when a
        // non-200 response left a null stream.
        try {
            return Util.storeBitmap(is, LOCATION_FOLDER);
        } finally {
            if (mHttpClient != null) {
                mHttpClient.getConnectionManager().shutdown();
                mHttpClient = null;
            }
        }
    }

    private InputStream downloadBitmap(String url) {
        if (url.startsWith("content://")) {
            return downloadBitmapContentUri(url);
        } else {
            return downloadBitmapHttp(url);
        }
    }

    private InputStream downloadBitmapHttp(String url) {

        HttpClient httpClient = new DefaultHttpClient();
        // Stored before the request so that doTask's finally block can shut it down whichever way
        // this method returns.
        mHttpClient = httpClient;
        HttpGet request = new HttpGet(url);

        InputStream inputStream = null;
        try {
            HttpResponse response = httpClient.execute(request);

            // check 200 OK for success
            final int statusCode = response.getStatusLine().getStatusCode();

            // Any status other than 200, for example 404, yields a null stream rather than an
            // exception.
            if (statusCode != HttpStatus.SC_OK) {
                Log.e(TAG, "Error downloading image. Status code: " + statusCode
                        + ", URL: " + url);
                return null;
            }

            HttpEntity entity = response.getEntity();

            // getting contents from the stream
            inputStream = entity.getContent();

        } catch (ClientProtocolException e) {

            // Log exception
            Log.e(TAG, "Error downloading image from url: " + url, e);
        } catch (IOException e) {

            // Log exception
            Log.e(TAG, "Error downloading image from url: " + url, e);
        }
        // Null when execute or getContent threw, since those exceptions are only logged.
        return inputStream;
    }

    private InputStream downloadBitmapContentUri(String url) {
        InputStream inputStream = null;
        if (url != null) {
            Uri uri = Uri.parse(url);
            try {
                // If the URI cannot be opened, the FileNotFoundException is logged and a null
                // stream is returned.
                inputStream = mContext.getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                Log.e(TAG, "Error downloading image from content URI: " + url, e);
            }
        }
        return inputStream;

    }
}
