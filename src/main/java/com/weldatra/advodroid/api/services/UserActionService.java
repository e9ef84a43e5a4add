/*
 * Sends the member's actions to the v1 API. Each method builds a url from mServiceInfo.mV1ApiPath
 * and path segments, and some pass a map of query values through appendParams. It then wraps the
 * url with the session id and both callbacks in an ApiRequest, or a MultiPartRequest for submitted
 * content, turns off caching and executes it. No method returns a value; results arrive only
 * through the listener or error listener. Typed replies are parsed with JsonUtil's Gson into the
 * class named by a TypeToken, and the rest arrive as strings.
 */
package com.weldatra.advodroid.api.services;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiRequest;
import com.weldatra.advodroid.api.base.BaseService;
import com.weldatra.advodroid.api.base.MultiPartRequest;
import com.weldatra.advodroid.api.base.ServiceInfo;
import com.weldatra.advodroid.api.model.ContentChannelMembership;
import com.weldatra.advodroid.api.model.EngagementResponse;
import com.weldatra.advodroid.api.model.LinkPreviewResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.api.model.TrackableLinksResponse;
import com.weldatra.advodroid.util.JsonUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * What a member does with the content: views, follows, likes, answers, posts and shares.
 */
public class UserActionService extends BaseService {

    public UserActionService(ServiceInfo serviceInfo) {
        setServiceInfo(serviceInfo);
    }

    public void contentViewed(String sessionId, String feedId, String programId,
                              Response.Listener<String> listener, ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        StringBuffer url = new StringBuffer();
        // For example, feedId 42 gives mV1ApiPath + feed_items/42/views, and appendParams then
        // adds the program id. The POST has no body.
        url.append(mServiceInfo.mV1ApiPath).append("feed_items").append("/").append(feedId).append("/").append("views");
        String urlString = appendParams(url, params).toString();
        ApiRequest<String> request = new ApiRequest<>(urlString, null,
                sessionId, listener, errorListener,
                Request.Method.POST, urlString, mServiceInfo.mV1ApiPath);
        // Volley's response cache is turned off for this request, as it is for every request in
        // this class.
        request.setShouldCache(false);
        request.execute();
    }

    public void followChannel(String sessionId, String programMembershipId, String channelId,
                              ContentChannelMembership channelMembership,
                              Response.Listener<ProgramMembershipRequestResponse> listener,
                              ApiErrorListener errorListener) {
        StringBuffer url = new StringBuffer();
        // The PUT goes to program_memberships/{programMembershipId}/content_channels/{channelId}.
        // The follow state travels in the JSON body, not in the url.
        url.append(mServiceInfo.mV1ApiPath).append("program_memberships").append("/").append(programMembershipId)
                .append("/").append("content_channels").append("/").append(channelId);
        String urlString = url.toString();
        // JsonUtil turns channelMembership into the body. The anonymous TypeToken subclass keeps
        // the full type so Gson can build a ProgramMembershipRequestResponse for the listener.
        ApiRequest<ProgramMembershipRequestResponse> request = new ApiRequest<>(
                urlString, JsonUtil.objToString(channelMembership),
                new TypeToken<ProgramMembershipRequestResponse>(){}.getType(), JsonUtil.getGson(),
                sessionId, listener, errorListener,
                Request.Method.PUT, null, mServiceInfo.mV1ApiPath);
        request.setShouldCache(false);
        request.execute();
    }

    /**
     * Like and unlike share reaction and differ only in HTTP method: POST adds, DELETE removes.
     * The url and parameters are the same.
     */
    public void likeContent(String sessionId, String feedId, String programId, String type,
                            Response.Listener<String> listener, ApiErrorListener errorListener) {
        reaction(sessionId, feedId, programId, type, Request.Method.POST, listener, errorListener);
    }

    public void deletelikeContent(String sessionId, String feedId, String programId, String type,
                                  Response.Listener<String> listener, ApiErrorListener errorListener) {
        reaction(sessionId, feedId, programId, type, Request.Method.DELETE, listener, errorListener);
    }

    private void reaction(String sessionId, String feedId, String programId, String type, int method,
                          Response.Listener<String> listener, ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        // The reaction type goes in the query string next to the program id; the request has no
        // body.
        params.put("type", type);
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("feed_items").append("/").append(feedId).append("/").append("reactions");
        String urlString = appendParams(url, params).toString();
        ApiRequest<String> request = new ApiRequest<>(urlString, null,
                sessionId, listener, errorListener,
                method, null, mServiceInfo.mV1ApiPath);
        request.setShouldCache(false);
        request.execute();
    }

    public void submitResponses(String sessionId, String responses,
                                Response.Listener<String> listener, ApiErrorListener errorListener) {
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("question_responses");
        String urlString = url.toString();
        // The responses string is sent as the POST body exactly as the caller built it, and the
        // reply reaches the listener as a string.
        ApiRequest<String> request = new ApiRequest<>(urlString, responses,
                sessionId, listener, errorListener,
                Request.Method.POST, null, mServiceInfo.mV1ApiPath);
        request.setShouldCache(false);
        request.execute();
    }

    /**
     * Posts the content as multipart form data: the text fields, the channel ids joined by commas
     * and, when the file exists, the photo.
     */
    public void submitContent(String sessionId, String programId, String title, String description,
                              List<String> channelIds, Uri photoUri, String linkUrl, String linkThumbNailUrl,
                              Response.Listener<String> listener, ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        params.put("title", title);
        params.put("description", description);
        // StringUtils.join gives one comma-separated value, e.g. [a, b, c] becomes a,b,c. An empty
        // list gives an empty value and a null list gives null.
        params.put("content_channel_ids", StringUtils.join(channelIds, ","));
        params.put("link_url", linkUrl);
        params.put("link_thumbnail_url", linkThumbNailUrl);
        // photoUri must not be null. A null path from it becomes an empty name through
        // defaultString, so File never receives null.
        File photo = new File(StringUtils.defaultString(photoUri.getPath()));
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("submitted_contents");
        String urlString = url.toString();
        // The file goes under the form field photo with its own file name; the other form fields
        // come from params.
        MultiPartRequest request = new MultiPartRequest(urlString, params, photo, photo.getName(), "photo",
                errorListener, listener, sessionId, null, mServiceInfo.mV1ApiPath);
        request.setShouldCache(false);
        request.execute();
    }

    public void callEngagement(String sessionId, String feedId, String programId, String engagementRequest,
                               Response.Listener<EngagementResponse> listener, ApiErrorListener errorListener) {
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("engagements");
        String urlString = url.toString();
        // engagementRequest is sent as the ready-made body of a POST to engagements, and the reply
        // is parsed into an EngagementResponse.
        ApiRequest<EngagementResponse> request = new ApiRequest<>(urlString, engagementRequest,
                new TypeToken<EngagementResponse>(){}.getType(), JsonUtil.getGson(),
                sessionId, listener, errorListener,
                Request.Method.POST, null, mServiceInfo.mV1ApiPath);
        request.setShouldCache(false);
        request.execute();
    }

    public void getTrackableLink(String sessionId, String feedId, String programId,
                                 Response.Listener<TrackableLinksResponse> listener, ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        StringBuffer url = new StringBuffer();
        // This is a GET on feed_items/{feedId}/trackable_links with the program id added. The
        // reply is parsed into a TrackableLinksResponse.
        url.append(mServiceInfo.mV1ApiPath).append("feed_items").append("/").append(feedId).append("/").append("trackable_links");
        String urlString = appendParams(url, params).toString();
        ApiRequest<TrackableLinksResponse> request = new ApiRequest<>(urlString, null,
                new TypeToken<TrackableLinksResponse>(){}.getType(), JsonUtil.getGson(),
                sessionId, listener, errorListener,
                Request.Method.GET, urlString, mServiceInfo.mV1ApiPath);
        request.setShouldCache(false);
        request.execute();
    }

    /**
     * The url goes in the query string, so it is URL-encoded.
     */
    public void getLinkPreview(String sessionId, String programId, String link,
                               Response.Listener<LinkPreviewResponse> listener, ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        try {
            params.put("url", URLEncoder.encode(link, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch, which sends the
            // link unencoded, is not reached in practice.
            params.put("url", link);
        }
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("link_previews");
        String urlString = appendParams(url, params).toString();
        ApiRequest<LinkPreviewResponse> request = new ApiRequest<>(urlString, null,
                new TypeToken<LinkPreviewResponse>(){}.getType(), JsonUtil.getGson(),
                sessionId, listener, errorListener,
                Request.Method.GET, "link_previews", mServiceInfo.mV1ApiPath);
        request.setShouldCache(false);
        request.execute();
    }
}
