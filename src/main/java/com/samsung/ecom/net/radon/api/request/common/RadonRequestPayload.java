/*
 * Wraps a request's input as params, while RadonApiRequest.prepareRequest fills the path and query
 * maps and the timestamp. Those three fields carry ExcludeFromEcomRadonRequest, and SerializedName
 * gives the maps their JSON names.
 */
package com.samsung.ecom.net.radon.api.request.common;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.radon.api.gson.ExcludeFromEcomRadonRequest;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.HashMap;

public class RadonRequestPayload<RadonParamsType> implements OptionalAttribute {

    public RadonParamsType params;

    @ExcludeFromEcomRadonRequest
    @SerializedName("path_params")
    public HashMap<String, String> pathParams;

    @ExcludeFromEcomRadonRequest
    @SerializedName("query_params")
    public HashMap<String, String> queryParams;

    @ExcludeFromEcomRadonRequest
    public Long timestamp;

    public RadonRequestPayload(RadonParamsType params) {
        this.params = params;
    }
}
