/*
 * Posts a GFE syndicate payload through getSyndicateProductsGfe. It answers the same
 * EcomSyndicateResponsePayload type as SyndicateProductsRequest, so callers can read both results
 * the same way.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductsGfeRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;

import retrofit2.Call;

/**
 * Fetches product details of skus with their (live) finance info.
 * <p>POST {version}/syndicate/products/gfe</p>
 */
public class SyndicateProductsGfeRequest extends EcomApiRequest<EcomSyndicateProductsGfeRequestpayload, EcomSyndicateResponsePayload> {
    public SyndicateProductsGfeRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomSyndicateProductsGfeRequestpayload payload) {
        // The payload comes last here, while several other requests put userAgent last, so check
        // the argument order at call sites.
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    @Override
    protected Call<EcomSyndicateResponsePayload> getRetrofitCall(EcomService service) {
        return service.getSyndicateProductsGfe(mApiVersion, getHeaders(), mInput);
    }
}
