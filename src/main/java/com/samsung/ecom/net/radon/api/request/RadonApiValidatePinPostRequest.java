/*
 * Posts a PIN validation payload through StoreInventoryService with the retrying base and returns
 * the response as a Gson LinkedTreeMap rather than a typed model. The company id is not a path
 * parameter: it travels as an extra header added to the base headers just before the call, which
 * is why initPathParams does nothing.
 */
package com.samsung.ecom.net.radon.api.request;

import com.google.gson.internal.LinkedTreeMap;
import com.samsung.ecom.net.ecom.api.model.EcomValidatePinPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import java.util.HashMap;

import retrofit2.Call;

public class RadonApiValidatePinPostRequest extends RadonApiRetryRequest<EcomValidatePinPayload, LinkedTreeMap> {

    private String companyId;

    public RadonApiValidatePinPostRequest(String companyId, EcomValidatePinPayload payload) {
        super(payload);
        this.companyId    =companyId;
    }

    @Override
    protected Call<RadonResponsePayload<LinkedTreeMap>> getRetrofitCall(StoreInventoryService retrofitService) {
        HashMap<String, String> header = getHeaders();
        // Adds the company header to the map returned by getHeaders; if companyId is null, HashMap
        // stores a null value under that key.
        header.put("x-radon-company-id", companyId);
        return retrofitService.validatePin(getApiVersion(), header, mInput);
    }

    @Override
    protected void initPathParams() {

    }
}
