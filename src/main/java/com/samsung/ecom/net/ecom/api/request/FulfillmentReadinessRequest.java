/*
 * Reads readiness for one line item: the order and line-item ids fill the path, and the stored
 * search token is passed to getHeaders with its header name instead of the plain getHeaders most
 * requests use.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;

import retrofit2.Call;

/**
 * Reads the fulfillment readiness of an order line item; a guest search token, when given, goes in its header.
 * <p>GET {version}/orders/{orderId}/line-items/{lineItemId}/fulfillment-readiness</p>
 */
public class FulfillmentReadinessRequest extends EcomApiRequest<Void, String> {
    private final String searchToken;
    private final String orderId;
    private final String lineItemId;

    public FulfillmentReadinessRequest(String apiVersion, String appId, String agent, String cookies, String searchToken, String orderId, String lineItemId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.searchToken = searchToken;
        this.orderId = orderId;
        this.lineItemId = lineItemId;
    }

    @Override
    protected Call<String> getRetrofitCall(EcomService service) {
        // The answer is taken as a plain String rather than a model object, so callers parse it
        // themselves.
        return service.getFulfillmentReadiness(mApiVersion, getHeaders(HEADER_ORDER_SEARCH_TOKEN, searchToken), orderId, lineItemId);
    }
}
