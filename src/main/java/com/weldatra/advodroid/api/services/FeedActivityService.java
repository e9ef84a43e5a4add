/*
 * Fetches one feed item for a program by id: the URL is built on mServiceInfo.mV2ApiPath as feed/
 * followed by the id, with the program id added as the program query parameter, and the GET runs
 * with the session id and is parsed into a FeedResponse for the listener.
 */
package com.weldatra.advodroid.api.services;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiRequest;
import com.weldatra.advodroid.api.base.BaseService;
import com.weldatra.advodroid.api.base.ServiceInfo;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedActivityService extends BaseService {

    public FeedActivityService(ServiceInfo serviceInfo) {
        setServiceInfo(serviceInfo);
    }

    public void fetchFeedItem(String id, String sessionId,String programId,
                                    Response.Listener<FeedResponse> listener, ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("program",programId);
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV2ApiPath).append("feed").append("/").append(id);
        String urlString = appendParams(url, params).toString();
        // The cache key is the full URL with the program id appended again, so item 42 in program
        // 7 gives the URL for feed/42 followed by 7.
        String cacheKey = urlString + programId;
        ApiRequest<FeedResponse> followRequest = new ApiRequest<>(urlString, null,
                new TypeToken<FeedResponse>(){}.getType(), JsonUtil.getGson(),
                sessionId, listener, errorListener,
                Request.Method.GET, cacheKey, mServiceInfo.mV1ApiPath);
        followRequest.setShouldCache(false);
        followRequest.execute();
    }




}
