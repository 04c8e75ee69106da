/*
 * Runs a guest order search only for its response header. The output type is Void, so nothing is
 * parsed from the body. The token from that header is what the guest cancel and return requests
 * take as searchToken.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;

import retrofit2.Call;

/**
 * Guest order search sent only for its x-ecom-order-search-token response header; the body is not read.
 * <p>POST {version}/guest/orders/search</p>
 */
public class EcomGuestSearchPostRequest extends EcomApiRequest<EcomGuestSearchPayload, Void> {
    public EcomGuestSearchPostRequest(String apiVersion, String appId, String agent, String cookies, EcomGuestSearchPayload payload, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    @Override
    protected Call<Void> getRetrofitCall(EcomService service) {
        // The search payload is the body; the common headers go with it unchanged.
        return service.searchGuestOrdersForToken(mApiVersion, getHeaders(), mInput);
    }
}
