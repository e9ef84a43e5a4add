/*
 * Uploads form fields and an optional JPEG file as a multipart POST through the shared Volley
 * queue, with the session authorization header and device locale. The constructor fills the
 * multipart builder once, and getBody builds the entity from it when Volley sends the request,
 * recording the resulting content type. execute sets the start time and analytics builder that
 * both parse methods read, applies a longer timeout and enqueues the request. A successful body is
 * returned as a raw String, and error bodies are parsed into ApiErrorResponse as in the JSON
 * request class.
 */
package com.weldatra.advodroid.api.base;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.network.RequestQueueManager;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class MultiPartRequest extends Request<String> {
    private final Response.Listener<String> mListener;
    /**
     * Filled once by buildMultipartEntity and reused each time getBody builds the entity.
     */
    private MultipartEntityBuilder mBuilder = MultipartEntityBuilder.create();
    private final File mImageFile;
    private Map<String, String> mParams;
    private String mFileFieldName;
    private String mFilename;
    /**
     * Set only inside getBody, so it is null until the body has been built; it carries the
     * multipart boundary chosen by the entity.
     */
    private String mBodyContentType;
    private final String sessionId;
    private BehaviorAnalytics.Builder mBehaviorAnalyticsProperties;
    private long mRequestStartTime;
    private String url;
    private String tag;
    private String apiV1Url;

    public MultiPartRequest(String url,
                            Map<String, String> params,
                            File imageFile,
                            String filename,
                            String fileFieldName,
                            Response.ErrorListener errorListener,
                            Response.Listener<String> listener,
                            String sessionId,
                            String tag,
                            String apiV1Url) {
        // Always a POST; the method is not a constructor argument.
        super(Method.POST, url, errorListener);
        mListener = listener;
        mImageFile = imageFile;
        mParams = params;
        mFileFieldName = fileFieldName;
        mFilename = filename;
        this.sessionId = sessionId;
        this.url = url;
        this.tag = tag;
        this.apiV1Url = apiV1Url;
        // Runs last so that params, the file and the names are already assigned. params must be
        // non-null because its entries are iterated.
        buildMultipartEntity();
    }


    @Override
    public Map<String, String> getHeaders() {
        // No Content-Type is set here, because Volley takes it from getBodyContentType.
        Map<String,String> params = new HashMap<String, String>();

        params.put("Authorization", "WeldaTraAuth sessionId=\"" + this.sessionId + "\"");
        params.put("X-SC-Locale", Locale.getDefault().toString());

        return params;
    }

    @Override
    public String getBodyContentType() {
        return mBodyContentType;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // The boundary in the content type matches the bytes written below because both come
            // from the same entity instance.
            HttpEntity entity = mBuilder.build();

            mBodyContentType = entity.getContentType().getValue();
            entity.writeTo(bos);
        } catch (IOException e) {
            // On failure, whatever was written to the stream is still returned as the body.
            VolleyLog.e("IOException writing to ByteArrayOutputStream bos, building the multipart " +
                    "request.");
        }
        return bos.toByteArray();
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        long requestStopTime = System.currentTimeMillis();
        mBehaviorAnalyticsProperties.put("elapsed", (double) (requestStopTime - mRequestStartTime) / 1000.0);
        mBehaviorAnalyticsProperties.build().track("ADV:APIRequest:success");

        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset instead of failing, so a success never
            // turns into a ParseError here.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        long requestStopTime = System.currentTimeMillis();
        mBehaviorAnalyticsProperties.put("elapsed", (double) (requestStopTime - mRequestStartTime) / 1000.0);
        mBehaviorAnalyticsProperties.build().track("ADV:APIRequest:fail");

        NetworkResponse response = volleyError.networkResponse;
        // A missing body, or any failure while decoding or parsing it, returns the original
        // VolleyError unchanged.
        if (response != null && response.data != null) {
            try {
                String jsonError = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));

                ApiErrorResponse errorResponse = JsonUtil.parseJSON(jsonError, ApiErrorResponse.class);
                errorResponse.errorCode = response.statusCode;
                errorResponse.endpointUrl = url;

                // return modified error
                if (errorResponse != null) {
                    volleyError = errorResponse;
                }
            } catch (JsonSyntaxException jsonException) {
            } catch (Exception e) {
            }
        }

        return volleyError;
    }


    private void buildMultipartEntity() {
        for(Map.Entry<String, String> entry : mParams.entrySet()) {
            // Blank values, including null and whitespace-only ones, are left out of the form
            // entirely.
            if (StringUtils.isNotBlank(entry.getValue())) {
                mBuilder.addTextBody(entry.getKey(), entry.getValue(), ContentType.create("text/plain", "UTF-8"));
            }
        }
        // A null or missing file is skipped silently, and the request goes out with text fields
        // only.
        if (mImageFile != null && mImageFile.exists()) {
            mBuilder.addBinaryBody(mFileFieldName, mImageFile, ContentType.create("image/jpg"), mFilename);
        }
        mBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
    }

    /** Executes the request. */
    public void execute() {
        mRequestStartTime = System.currentTimeMillis();
        mBehaviorAnalyticsProperties = getBehaviorAnalyticsProperties(WeldaTraApplication.getInstance(), "POST", url);

        RequestQueueManager queueManager =
                RequestQueueManager.getInstance(WeldaTraApplication.getInstance());

        // A non-blank tag first cancels pending requests queued under it, while untagged requests
        // are keyed by URL.
        if (!StringUtils.isBlank(tag)) {
            queueManager.cancelPendingRequests(tag);
        }
        // With one retry and a multiplier of 1, the retry's timeout grows by its own size: 60 s
        // for the first try and 120 s for the retry.
        setRetryPolicy(
                new DefaultRetryPolicy(
                        60000, // initial timeout of 60 sec
                        1,  // max of 1 retry
                        1  // back off multiplier
                )
        );
        queueManager.addToRequestQueue(this, StringUtils.isBlank(tag) ? url : tag);
    }

    private BehaviorAnalytics.Builder getBehaviorAnalyticsProperties(Context context, String method, String url) {
        BehaviorAnalytics.Builder mBehaviorAnalyticsProperties = BehaviorAnalytics.builder(context);
        mBehaviorAnalyticsProperties.put("method", method);
        // Assumes url starts with apiV1Url. Numeric path segments become "/:number", so
        // "/photos/9" reports the short path "/photos/:number".
        String path = url.substring(apiV1Url.length(), url.length());
        String shortPath = path;
        if (path.contains("?")) {
            shortPath = path.substring(0, path.indexOf("?"));
        }
        shortPath = shortPath.replaceAll("/\\d+", "/:number");

        mBehaviorAnalyticsProperties.put("short_path", shortPath);
        mBehaviorAnalyticsProperties.put("path", path);

        return mBehaviorAnalyticsProperties;
    }

}
