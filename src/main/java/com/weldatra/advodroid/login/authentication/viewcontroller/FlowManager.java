/*
 * Indexes authentication flows by their code once, at construction, so every later lookup by code
 * is a single map read.
 */
package com.weldatra.advodroid.login.authentication.viewcontroller;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse.Flow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowManager {
    private List<Flow> mFlowResponse;

    private Map<String, Flow> mAuthorizationMap = new HashMap<>();

    public FlowManager(List<Flow> response) {
        mFlowResponse = response;
        initMap();
    }

    private void initMap() {
        // When two flows share a code, the later one in the list replaces the earlier one in the
        // map.
        for (Flow flowObject: mFlowResponse) {
            mAuthorizationMap.put(flowObject.getCode(), flowObject);
        }
    }

    public Flow getFlowObjectForCode(String code) {
        // Returns null for a code that no flow carries.
        Flow object = mAuthorizationMap.get(code);
        return object;
    }
}
