/*
 * Issues the app's account and program administration calls against the v1 API: push device
 * registration, brand policies, the program list, program membership reads and updates, session
 * lookup and logout. Every method follows one pattern: it appends path segments to
 * mServiceInfo.mV1ApiPath, may add query parameters through appendParams, builds an ApiRequest
 * with the Volley HTTP method, a cache key and the Gson type to parse into, turns caching off and
 * executes it. Nothing is returned, so callers must act on results and failures from the listener
 * and ApiErrorListener they pass in.
 */
package com.weldatra.advodroid.api.services;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiRequest;
import com.weldatra.advodroid.api.base.BaseService;
import com.weldatra.advodroid.api.base.ServiceInfo;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.model.PoliciesResponse;
import com.weldatra.advodroid.model.ProgramResponse;
import com.weldatra.advodroid.model.PushNotificationRequestResponse;
import com.weldatra.advodroid.model.SessionResponse;
import com.weldatra.advodroid.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class AdminService extends BaseService {

    /**
     * Passes the ServiceInfo on to BaseService before any request can be built from its base
     * paths.
     */
    public AdminService(ServiceInfo serviceInfo) {
        setServiceInfo(serviceInfo);
    }

    public void registerPushNotificationDevices(String sessionId,
                                               PushNotificationRequestResponse request,
                                               Response.Listener<PushNotificationRequestResponse> listener,
                                               ApiErrorListener errorListener) {
        // The segment follows mV1ApiPath with no separator, so the base path has to end in a slash
        // for the URL to be well formed; the request object is serialized to JSON as the POST
        // body.
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("push_notification_devices");
        String urlString = url.toString();
        String cacheKey = urlString + "push_notification_devices";
        ApiRequest<PushNotificationRequestResponse> regPushRequest = new ApiRequest<>(
                urlString, JsonUtil.objToString(request),
                new TypeToken<PushNotificationRequestResponse>(){}.getType(), JsonUtil.getGson(),
                sessionId, listener, errorListener,
                Request.Method.POST, cacheKey, mServiceInfo.mV1ApiPath);
        // Caching is switched off here as in every method of this class, so the response is
        // neither stored in nor served from the Volley cache.
        regPushRequest.setShouldCache(false);
        regPushRequest.execute();
    }
    /**
     * Fetches the policies of the current brand; the brand id is not a parameter but is read from
     * StateManager when the call is made, so brand 12 gives mV1ApiPath followed by
     * brands/12/policies.
     */
    public void getPolicy(String sessionId,
                                                Response.Listener<PoliciesResponse> listener,
                                                ApiErrorListener errorListener) {
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("brands").append("/").append(StateManager.getBrandId(WeldaTraApplication.getInstance())).append("/").append("policies");
        String urlString = url.toString();
        // The cache key repeats the last path word after the full URL, giving for brand 12 a key
        // ending in brands/12/policiespolicies.
        String cacheKey = urlString + "policies";
        ApiRequest<PoliciesResponse> regPushRequest = new ApiRequest<>(
                urlString,null,
                new TypeToken<PoliciesResponse>(){}.getType(), JsonUtil.getGson(),
                sessionId, listener, errorListener,
                Request.Method.GET, cacheKey, mServiceInfo.mV1ApiPath);
        regPushRequest.setShouldCache(false);
        regPushRequest.execute();
    }

    /**
     * Lists the programs for an app identifier and platform, passing null in place of the session
     * id.
     */
    public void getPrograms(String appIdentifier, String platform,
                                                 Response.Listener<ProgramResponse> listener,
                                                 ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("app_identifier", appIdentifier);
        params.put("platform",platform);
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("programs");
        // appendParams adds app_identifier and platform as query parameters, and the cache key is
        // built from this full URL, so calls with a different identifier or platform get different
        // keys.
        String urlString = appendParams(url, params).toString();
        String cacheKey = urlString + "programs";
        ApiRequest<ProgramResponse> regPushRequest = new ApiRequest<>(
                urlString, null,
                new TypeToken<ProgramResponse>(){}.getType(), JsonUtil.getGson(),
                null, listener, errorListener,
                Request.Method.GET, cacheKey, mServiceInfo.mV1ApiPath);
        regPushRequest.setShouldCache(false);
        regPushRequest.execute();
    }

    /**
     * Updates the membership whose id is in the path with PUT; the body is a JSON string the
     * caller has already built and is sent as given.
     */
    public void putProgramMembership(String sessionId,String currentProgramMembershipId , String request,
                                          Response.Listener<ProgramMembershipRequestResponse> listener,
                                          ApiErrorListener errorListener) {
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("program_memberships").append("/").append(currentProgramMembershipId);
        String urlString = url.toString();
        // Uses the suffix programs, as getProgramMembership does, so a read and an update of one
        // membership share the same cache key.
        String cacheKey = urlString + "programs";
        ApiRequest<ProgramMembershipRequestResponse> programMembershipRequest = new ApiRequest<>(
                urlString, request,
                new TypeToken<ProgramMembershipRequestResponse>(){}.getType(), JsonUtil.getGson(),
                sessionId, listener, errorListener,
                Request.Method.PUT, cacheKey, mServiceInfo.mV1ApiPath);
        programMembershipRequest.setShouldCache(false);
        programMembershipRequest.execute();
    }

    /**
     * Reads the same membership resource that putProgramMembership writes, using GET with no body.
     */
    public void getProgramMembership(String sessionId,String currentProgramMembershipId ,
                                     Response.Listener<ProgramMembershipRequestResponse> listener,
                                     ApiErrorListener errorListener) {
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("program_memberships").append("/").append(currentProgramMembershipId);
        String urlString = url.toString();
        String cacheKey = urlString + "programs";
        ApiRequest<ProgramMembershipRequestResponse> programMembershipRequest = new ApiRequest<>(
                urlString, null,
                new TypeToken<ProgramMembershipRequestResponse>(){}.getType(), JsonUtil.getGson(),
                sessionId, listener, errorListener,
                Request.Method.GET, cacheKey, mServiceInfo.mV1ApiPath);
        programMembershipRequest.setShouldCache(false);
        programMembershipRequest.execute();
    }
    /**
     * Looks up a session by its own id: the session id is both the last path segment and the
     * session value passed to ApiRequest.
     */
    public void getSessionData(String sessionId,
                                     Response.Listener<SessionResponse> listener,
                                     ApiErrorListener errorListener) {
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("sessions").append("/").append(sessionId);
        String urlString = url.toString();
        String cacheKey = urlString + "sessions";
        ApiRequest<SessionResponse> programMembershipRequest = new ApiRequest<>(
                urlString, null,
                new TypeToken<SessionResponse>(){}.getType(), JsonUtil.getGson(),
                sessionId, listener, errorListener,
                Request.Method.GET, cacheKey, mServiceInfo.mV1ApiPath);
        programMembershipRequest.setShouldCache(false);
        programMembershipRequest.execute();
    }
    /**
     * Ends the current session with a POST to sessions/logout and no body; this ApiRequest
     * constructor takes no type or Gson, and the listener receives the reply as a String.
     */
    public void logout(String sessionId,
                               Response.Listener<String> listener,
                               ApiErrorListener errorListener) {
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("sessions").append("/").append("logout");
        String urlString = url.toString();
        // Shares the sessions suffix with getSessionData, but the URLs differ, so the two keys do
        // not match.
        String cacheKey = urlString + "sessions";
        ApiRequest<String> programMembershipRequest = new ApiRequest<>(
                urlString, null,
                sessionId, listener, errorListener,
                Request.Method.POST, cacheKey, mServiceInfo.mV1ApiPath);
        programMembershipRequest.setShouldCache(false);
        programMembershipRequest.execute();
    }



}
