/*
 * Holds the service URLs used by API services and helps append a query string to a URL buffer.
 */
package com.weldatra.advodroid.api.base;

import java.util.Map;

public class BaseService {

    public ServiceInfo mServiceInfo;

    public void setServiceInfo(ServiceInfo serviceInfo) {
        mServiceInfo = serviceInfo;
    }

    public StringBuffer appendParams(StringBuffer urlStringBuffer, Map<String, String> params) {
        // A null map leaves the buffer untouched, and an empty map appends "?" that the final
        // delete removes again. Two entries a=1 and b=2 give "?a=1&b=2", in the map's iteration
        // order.
        if (params != null) {
            urlStringBuffer.append("?");
            for (String key : params.keySet()) {
                urlStringBuffer.append(key)
                        .append("=")
                        .append(params.get(key))
                        .append("&");  // add trailing separator, will remove later
            }
            // remove trailing "&"
            urlStringBuffer.deleteCharAt(urlStringBuffer.length() - 1);
        }
        return urlStringBuffer;
    }
}
