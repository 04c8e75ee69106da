/*
 * Cancels chosen line items of one order, for a signed-in user or for a guest. The short
 * constructor delegates with a null search token, which makes getHeaders leave the token header
 * out. The long constructor lets a guest pass the token obtained through
 * EcomGuestSearchPostRequest.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomOrderCancelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;

import retrofit2.Call;

/**
 * Cancels line items of an order. A guest passes the search token of a guest order search, which
 * goes in the x-ecom-order-search-token header.
 * <p>POST {version}/orders/{orderId}/cancel</p>
 */
public class EcomOrderCancelLineItemRequest extends EcomApiRequest<EcomOrderCancelPayload, EcomOrderContainer> {
    /**
     * Null for a non-guest. Only a non-null value adds x-ecom-order-search-token.
     */
    private final String searchToken;
    private final String orderId;

    public EcomOrderCancelLineItemRequest(String apiVersion, String appId, String agent, String cookies, String orderId, EcomOrderCancelPayload payload, String userAgent) {
        // The null lands in the searchToken slot, which in the long constructor comes before
        // cookies.
        this(apiVersion, appId, agent, null, cookies, orderId, payload, userAgent);
    }

    /**
     * Parameter order: searchToken comes before cookies here, while
     * EcomOrderReturnLineItemPostRequest takes cookies first. Both are Strings, so swapping them
     * still compiles.
     */
    public EcomOrderCancelLineItemRequest(String apiVersion, String appId, String agent, String searchToken, String cookies, String orderId, EcomOrderCancelPayload payload, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
        this.searchToken = searchToken;
        this.orderId = orderId;
    }

    @Override
    protected Call<EcomOrderContainer> getRetrofitCall(EcomService service) {
        return service.cancelOrderLineItems(mApiVersion, getHeaders(HEADER_ORDER_SEARCH_TOKEN, searchToken), orderId, mInput);
    }
}
