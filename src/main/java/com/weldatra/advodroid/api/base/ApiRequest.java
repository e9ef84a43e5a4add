/*
 * Sends a JSON API request through the app's shared Volley queue, with a session authorization
 * header and the device locale, and times the round trip for behavior analytics. Call execute to
 * send it, because it sets the start time and the analytics builder that both parse methods read.
 * On success the body is parsed with Gson into the requested type, or replaced by the string
 * "Success" when no Gson was given. On failure the body is parsed into an ApiErrorResponse
 * carrying the status and URL, which ApiErrorListener then sorts.
 */
package com.weldatra.advodroid.api.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.network.RequestQueueManager;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ApiRequest<T> extends JsonRequest<T> {
    /**
     * Both are null when the first constructor is used, and that sends parseNetworkResponse into
     * its "Success" branch.
     */
    private final Gson gson;
    private final Type type;
    private final Response.Listener<T> listener;
    private final String sessionId;
    private Map<String, String> params = new HashMap<>();
    private BehaviorAnalytics.Builder mBehaviorAnalyticsProperties;
    private long mRequestStartTime;
    private String url;
    private String tag;
    private String apiV1Url;

    /**
     * With no Gson or type, the listener always receives the String "Success", so callers of this
     * constructor need T to be String.
     */
    public ApiRequest(String url, String requestBody, String sessionId, Response.Listener<T> listener, ApiErrorListener errorListener,
                      int method, String tag, String apiV1Url)
    {
        super(method, url, requestBody, listener, errorListener);
        this.gson = null;
        this.type = null;
        this.listener = listener;
        this.sessionId = sessionId;
        this.url = url;
        this.tag = tag;
        this.apiV1Url = apiV1Url;
    }

    public ApiRequest(String url, String requestBody, Type type, Gson gson, String sessionId, Response.Listener<T> listener, ApiErrorListener errorListener, int method, String tag, String apiV1Url) {
        super(method, url, requestBody, listener, errorListener);
        this.gson = gson;
        this.type = type;
        this.listener = listener;
        this.sessionId = sessionId;
        this.url = url;
        this.tag = tag;
        this.apiV1Url = apiV1Url;
    }


    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call. The session id is quoted inside the WeldaTraAuth
        // scheme, and the locale uses the Locale.toString form, such as en_US.
        Map<String,String> params = new HashMap<String, String>();

        params.put("Content-Type", "application/vnd.api+json");
        params.put("Authorization", "WeldaTraAuth sessionId=\"" + this.sessionId + "\"");
        params.put("X-SC-Locale", Locale.getDefault().toString());

        return params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return super.getParams();
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        long requestStopTime = System.currentTimeMillis();
        // Elapsed time in seconds as a double; for example, 1500 ms gives 1.5.
        mBehaviorAnalyticsProperties.put("elapsed", (double) (requestStopTime - mRequestStartTime) / 1000.0);
        mBehaviorAnalyticsProperties.build().track("ADV:APIRequest:fail");

        NetworkResponse response = volleyError.networkResponse;
        // Without a body there is nothing to parse, so the original VolleyError is returned
        // unchanged.
        if (response != null && response.data != null) {
            try {
                String jsonError = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));

                // Any failure while decoding or parsing falls to the empty catches below, and the
                // original error is returned.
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

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        long requestStopTime = System.currentTimeMillis();
        mBehaviorAnalyticsProperties.put("elapsed", (double) (requestStopTime - mRequestStartTime) / 1000.0);
        mBehaviorAnalyticsProperties.build().track("ADV:APIRequest:success");

        Response<T> volleyResponse;
        try {
            // The charset comes from the Content-Type header, and Volley's default is used when
            // the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            if (gson != null) {
                volleyResponse = Response.success(gson.fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // The literal is cast to T unchecked, so this branch suits only String-typed
                // requests.
                volleyResponse = (Response<T>) Response.success("Success", HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            // Encoding and JSON syntax failures become a ParseError, which Volley passes to the
            // error listener instead of deliverResponse.
            volleyResponse = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            volleyResponse = Response.error(new ParseError(e));
        }
        return volleyResponse;
    }

    /** Executes the request. */
    public void execute() {
        RequestQueueManager queueManager =
                RequestQueueManager.getInstance(WeldaTraApplication.getInstance());

        mBehaviorAnalyticsProperties = getBehaviorAnalyticsProperties(WeldaTraApplication.getInstance(), getMethodTypeString(getMethod()), url);
        mRequestStartTime = System.currentTimeMillis();

        // A non-blank tag first cancels any pending request queued under that tag, so only the
        // latest request per tag stays queued. Untagged requests are keyed by URL and never cancel
        // others.
        if (!StringUtils.isBlank(tag)) {
            queueManager.cancelPendingRequests(tag);
        }
        queueManager.addToRequestQueue(this, StringUtils.isBlank(tag) ? url : tag);
    }

    private BehaviorAnalytics.Builder getBehaviorAnalyticsProperties(Context context, String method, String url) {
        BehaviorAnalytics.Builder mBehaviorAnalyticsProperties = BehaviorAnalytics.builder(context);
        mBehaviorAnalyticsProperties.put("method", method);
        // Assumes url starts with apiV1Url, since the prefix is cut off by its length. For
        // example, the prefix plus "/users/42/posts?page=2" gives that path and the short path
        // "/users/:number/posts", grouping requests that differ only in ids.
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

    /**
     * Values outside the listed constants, such as Volley's DEPRECATED_GET_OR_POST, fall back to
     * the placeholder text.
     */
    private String getMethodTypeString(int method) {
        String stringMethod = "Unknown method type";

        switch(method) {
            case Request.Method.GET:
                stringMethod = "GET";
                break;
            case Request.Method.POST:
                stringMethod = "POST";
                break;
            case Request.Method.PUT:
                stringMethod = "PUT";
                break;
            case Request.Method.DELETE:
                stringMethod = "DELETE";
                break;
            case Request.Method.HEAD:
                stringMethod = "HEAD";
                break;
            case Request.Method.OPTIONS:
                stringMethod = "OPTIONS";
                break;
            case Request.Method.TRACE:
                stringMethod = "TRACE";
                break;
            case Request.Method.PATCH:
                stringMethod = "PATCH";
                break;
        }

        return stringMethod;
    }

}
