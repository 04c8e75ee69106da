/*
 * Posts a syndicate products payload through getSyndicateProducts and answers
 * EcomSyndicateResponsePayload. It differs from SyndicateProductsGfeRequest only in its payload
 * type and service method.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductsRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;

import retrofit2.Call;

/**
 * Fetches product details of skus.
 * <p>POST {version}/syndicate/products</p>
 */
public class SyndicateProductsRequest extends EcomApiRequest<EcomSyndicateProductsRequestpayload, EcomSyndicateResponsePayload> {
    public SyndicateProductsRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomSyndicateProductsRequestpayload payload) {
        // The payload becomes mInput, which getRetrofitCall sends as the body.
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    @Override
    protected Call<EcomSyndicateResponsePayload> getRetrofitCall(EcomService service) {
        return service.getSyndicateProducts(mApiVersion, getHeaders(), mInput);
    }
}
