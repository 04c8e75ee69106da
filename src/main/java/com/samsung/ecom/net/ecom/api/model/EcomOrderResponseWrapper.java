/*
 * Pairs a parsed order response with a map of string headers, read by Gson from the response and
 * headers keys.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@SuppressWarnings({ "unused" })
public class EcomOrderResponseWrapper {

    public EcomOrderResponseWrapper() {

    }

    @SerializedName("response")
    public EcomOrderResponse response;

    @SerializedName("headers")
    public Map<String, String> headers;

}
