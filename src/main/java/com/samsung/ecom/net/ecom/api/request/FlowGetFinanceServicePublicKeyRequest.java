/*
 * Builds a bodiless call for the finance service key and leaves the answer as an undecoded okhttp
 * ResponseBody, which the caller reads as text and must close.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Fetches the public key of the finance service as raw text.
 * <p>GET {version}/purchase-flows/finance/public-key</p>
 */
public class FlowGetFinanceServicePublicKeyRequest extends EcomApiRequest<Void, ResponseBody> {
    /**
     * Null input matches the Void body type.
     */
    public FlowGetFinanceServicePublicKeyRequest(String apiVersion, String appId, String agent, String cookies, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
    }

    @Override
    protected Call<ResponseBody> getRetrofitCall(EcomService service) {
        return service.getFinanceServicePublicKey(mApiVersion, getHeaders());
    }
}
