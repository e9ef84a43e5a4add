/*
 * Owns the single OkHttp client used for API calls, along with helpers that build headers and
 * requests for it. A static initializer builds the client once, with a user-agent interceptor and,
 * when it can be created, a custom TLS socket factory. weldaTraHttpGet builds a GET with JSON-API
 * and auth headers. getResponse runs it synchronously, times the call and sends a success or
 * failure analytics event. The webview header maps reuse the same app version and auth formats for
 * pages loaded outside OkHttp.
 */
package com.weldatra.advodroid.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.api.network.CustomTLSSocketFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkUtil {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Http client used for the API requests
     */
    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .addNetworkInterceptor(new UserAgentInterceptor("advodroid/3.2.0 (sample-brand; release)"));
    /**
     * Shared by every request and built only after the socket factory step below.
     */
    private static OkHttpClient client;

    static {
        try {
            // If this throws, the client is still built with the default socket factory and the
            // error is only logged.
            clientBuilder.sslSocketFactory(new CustomTLSSocketFactory());
        } catch (Exception e) {
            Log.e("OkHttpStack","Failed to add Custom ssl factory");
        }

        client = clientBuilder.build();
    }


    /**
     * Build webview header to identify the current client
     */
    public static Map<String, String> buildWeldaTraWebviewHeaderWithoutAuth(Context context) {
        Map<String, String> headers = new HashMap<>();
        String appVersionHeader = context.getString(R.string.app_version_header);
        headers.put(appVersionHeader, "Android/3.2.0");
        return headers;
    }

    /**
     * Build webview header with auth to identify the current client and session id
     */
    public static Map<String, String> buildWeldaTraWebviewHeaderWithAuth(Context context, String sessionId) {
        Map<String, String> headers = new HashMap<>();
        String appVersionHeader = context.getString(R.string.app_version_header);
        headers.put(appVersionHeader, "Android/3.2.0");

        // The session id is placed in quotes inside the WeldaTraAuth scheme.
        headers.put("Authorization", "WeldaTraAuth sessionId=\"" + sessionId + "\"");
        // The device default locale at call time, for example en_US.
        headers.put("X-SC-Locale", Locale.getDefault().toString());

        return headers;
    }

    /**
     * Build Json headers for OKHttp to transmit the auth session id
     */
    private static List<Pair<String,String>> buildWeldaTraJsonHeaderWithAuth(String sessionId) {
        List<Pair<String,String>> headers = new ArrayList<>();
        headers.add(new Pair("Content-Type", "application/vnd.api+json"));
        headers.add(new Pair("Authorization", "WeldaTraAuth sessionId=\"" + sessionId + "\""));
        headers.add(new Pair("X-SC-Locale", Locale.getDefault().toString()));

        return headers;
    }



    /**
     * Blocks the calling thread until the server replies; an IOException makes the result null.
     */
    public static Response weldaTraHttpGet(String url,
                                               String sessionId,
                                               Bundle params,
                                               BehaviorAnalytics.Builder behaviorAnalyticsBuilder) {

        Request request =
                buildHttpRequest(url, buildWeldaTraJsonHeaderWithAuth(sessionId), params).get().build();

        return getResponse(request, behaviorAnalyticsBuilder);
    }


    /**
     * Appends each bundle entry as key=value& and then drops the last character; nothing is
     * URL-encoded, and a null value is written as "null". For example {program=7, page_size=20}
     * gives url?program=7&page_size=20, in the bundle's key order. An empty bundle leaves the URL
     * unchanged, since the deleted character is then the '?' itself.
     */
    public static Request.Builder buildHttpRequest(String url, List<Pair<String, String>> headers, Bundle params) {
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(url);
        if ( params != null ) {
            urlBuffer.append("?");
            for (String key : params.keySet()) {
                urlBuffer.append(key)
                        .append("=")
                        .append(params.get(key))
                        .append("&");
            }
            urlBuffer.deleteCharAt(urlBuffer.length() - 1);
        }

        Request.Builder request = new Request.Builder().url(urlBuffer.toString());

        // addHeader keeps earlier values for the same name rather than replacing them.
        if(headers != null ) {
            for(Pair<String, String> pair : headers) {
                request.addHeader(pair.first, pair.second);
            }
        }

        return request;
    }

    /**
     * Elapsed time is reported in seconds as a double, so 1250 ms becomes 1.25. Any HTTP status
     * counts as success here; only an IOException takes the fail branch and leaves the response
     * null.
     */
    public static Response getResponse(Request request, BehaviorAnalytics.Builder behaviorAnalyticsBuilder) {
        Response response = null;
        long start = System.currentTimeMillis();
        try {
            response = client.newCall(request).execute();
            long end = System.currentTimeMillis();
            behaviorAnalyticsBuilder.put("elapsed", (end - start) / 1000.0);
            behaviorAnalyticsBuilder.build().track("ADV:APIRequest:success");
        } catch (IOException e) {
            long end = System.currentTimeMillis();
            behaviorAnalyticsBuilder.put("elapsed", (end - start) / 1000.0);
            e.printStackTrace();
            behaviorAnalyticsBuilder.build().track("ADV:APIRequest:fail");
        }

        return response;
    }
}
