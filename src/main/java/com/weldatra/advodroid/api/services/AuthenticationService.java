/*
 * Drives sign-in against the v1 API: it fetches a program's authentication flow, posts credentials
 * to a caller-chosen endpoint, confirms an email by token, fetches and completes a password reset,
 * and submits onboarding answers. Each method builds a URL from mServiceInfo.mV1ApiPath and query
 * parameters via appendParams, wraps it in an ApiRequest with the Volley method and Gson target
 * type, disables caching and executes; results come back only through the listener and
 * ApiErrorListener. Only submitOnboardingResponses sends a session id; every other request passes
 * null there. The two methods that send passwords also set a retry policy so the request is made
 * once.
 */
package com.weldatra.advodroid.api.services;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiRequest;
import com.weldatra.advodroid.api.base.BaseService;
import com.weldatra.advodroid.api.base.ServiceInfo;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.util.JsonUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AuthenticationService extends BaseService {

    public AuthenticationService(ServiceInfo serviceInfo) {
        setServiceInfo(serviceInfo);
    }

    /**
     * Asks which sign-in flow a program uses; the program id goes in the program query parameter
     * and null is passed for the session.
     */
    public void getAuthenticationFlow(String programId, Response.Listener<AuthenticationFlowResponse> listener,
                                          ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("authentications");
        String urlString = appendParams(url, params).toString();
        String cacheKey = urlString + "programs";
        ApiRequest<AuthenticationFlowResponse> authenticationFlowRequest = new ApiRequest<>(
                urlString, null ,
                new TypeToken<AuthenticationFlowResponse>(){}.getType(), JsonUtil.getGson(),
                null, listener, errorListener,
                Request.Method.GET, cacheKey, mServiceInfo.mV1ApiPath);
        authenticationFlowRequest.setShouldCache(false);
        authenticationFlowRequest.execute();
    }

    /**
     * Posts a sign-in for a program to the path named by endPoint, appended straight after
     * mV1ApiPath, so the same method serves whichever authentication path the caller passes.
     */
    public void authenticateAdvocate(String program, String email, String password, boolean tandcAccepted, String endPoint,
                                         Response.Listener<AuthenticationResponse> listener,
                                         ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("program", program);
        // The terms flag is sent as the text true or false.
        params.put("t_and_c",String.valueOf(tandcAccepted));
        // Email is added only when it has non-whitespace text; it is stripped of surrounding
        // whitespace and URL-encoded here, so ' a+b ' is sent as a%2Bb.
        if(StringUtils.isNotBlank(email)) {
            params.put("email", URLEncoder.encode(StringUtils.strip(email)));
        }
        // The password goes in the body, so it stays out of the address and its logs.
        Map<String, String> body = new HashMap<>();
        // A blank password leaves the body map empty, and the POST then carries that empty map.
        if(StringUtils.isNotBlank(password)) {
            body.put("password", password);
        }
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append(endPoint);
        String urlString = appendParams(url, params).toString();
        String cacheKey = urlString + "programs";
        ApiRequest<AuthenticationResponse> authenticationRequest = new ApiRequest<>(
                urlString, JsonUtil.objToString(body),
                new TypeToken<AuthenticationResponse>(){}.getType(), JsonUtil.getGson(),
                null, listener, errorListener,
                Request.Method.POST, cacheKey, mServiceInfo.mV1ApiPath);
        // Volley's DefaultRetryPolicy with a zero initial timeout and -1 retries fails its
        // remaining-attempt check on the first error, so a failed sign-in goes to errorListener
        // instead of being posted again.
        authenticationRequest.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
        authenticationRequest.setShouldCache(false);
        authenticationRequest.execute();
    }

    /**
     * Confirms an email with PUT and no body; the token is the last path segment and brandId is
     * sent under the program query parameter.
     */
    public void advocateEmailConfirmation(String brandId, String confirmationToken,
                                         Response.Listener<AuthenticationResponse> listener,
                                         ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("program", brandId);
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath)
                .append("authentications").append("/")
                .append("email_confirmations").append("/")
                .append(confirmationToken);
        String urlString = appendParams(url, params).toString();
        String cacheKey = urlString + "programs";
        ApiRequest<AuthenticationResponse> authenticationRequest = new ApiRequest<>(
                urlString, null,
                new TypeToken<AuthenticationResponse>(){}.getType(), JsonUtil.getGson(),
                null, listener, errorListener,
                Request.Method.PUT, cacheKey, mServiceInfo.mV1ApiPath);
        authenticationRequest.setShouldCache(false);
        authenticationRequest.execute();
    }

    /**
     * Completes a password reset with PUT to endPoint, with brandId sent as the program query
     * parameter.
     */
    public void advocateResetPassword(String brandId, String confirmationToken, String newPassword, String endPoint,
                                          Response.Listener<AuthenticationResponse> listener,
                                          ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("program", brandId);
        // The new password and the token go in the body, so they stay out of the address and its
        // logs.
        Map<String, String> body = new HashMap<>();
        // Unlike the password in authenticateAdvocate, both keys are always put, even when
        // newPassword or the token is null or empty.
        body.put("password", newPassword);
        body.put("token", confirmationToken);

        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append(endPoint);
        String urlString = appendParams(url, params).toString();
        String cacheKey = urlString + "programs";
        ApiRequest<AuthenticationResponse> authenticationRequest = new ApiRequest<>(
                urlString, JsonUtil.objToString(body),
                new TypeToken<AuthenticationResponse>(){}.getType(), JsonUtil.getGson(),
                null, listener, errorListener,
                Request.Method.PUT, cacheKey, mServiceInfo.mV1ApiPath);
        // Same single-attempt retry policy as authenticateAdvocate, so a reset is not sent twice.
        authenticationRequest.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
        authenticationRequest.setShouldCache(false);
        authenticationRequest.execute();
    }
    /**
     * Fetches the flow for a reset token with GET; the token comes first here and sits in the
     * path, while advocateResetPassword takes brandId first and sends the token in the body.
     */
    public void advocateGetResetPasswordFlow(String confirmationToken, String brandId,
                                          Response.Listener<AuthenticationFlowResponse> listener,
                                          ApiErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("program", brandId);
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath)
                .append("authentications").append("/")
                .append("password_resets").append("/")
                .append(confirmationToken);
        String urlString = appendParams(url, params).toString();
        String cacheKey = urlString + "programs";
        ApiRequest<AuthenticationFlowResponse> authenticationRequest = new ApiRequest<>(
                urlString, null,
                new TypeToken<AuthenticationFlowResponse>(){}.getType(), JsonUtil.getGson(),
                null, listener, errorListener,
                Request.Method.GET, cacheKey, mServiceInfo.mV1ApiPath);
        authenticationRequest.setShouldCache(false);
        authenticationRequest.execute();
    }

    /**
     * Sends onboarding answers with the session id; response must already be a JSON string and is
     * posted as given, and the reply reaches the listener as a String.
     */
    public void submitOnboardingResponses(String sessionId, String response, Response.Listener<String> listener,
                                          ApiErrorListener errorListener) {
        StringBuffer url = new StringBuffer();
        url.append(mServiceInfo.mV1ApiPath).append("authorizations").append("/").append("onboarding");
        String urlString = url.toString();
        String cacheKey = urlString + "programs";
        ApiRequest<String> regPushRequest = new ApiRequest<>(
                urlString, response,
                sessionId, listener, errorListener,
                Request.Method.POST, cacheKey, mServiceInfo.mV1ApiPath);
        regPushRequest.setShouldCache(false);
        regPushRequest.execute();
    }



}
