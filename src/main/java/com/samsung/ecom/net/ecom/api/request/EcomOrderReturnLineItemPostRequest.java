/*
 * Returns chosen line items of one order. The list is not passed to the base class directly: an
 * empty wrapper goes up as the input and its lineItems field is filled right after, so the body
 * nests the items. A non-null searchToken adds the guest header.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderReturnLineItemPayload;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonOrderReturnLineItemsInputWrapper;

import java.util.List;

import retrofit2.Call;

/**
 * Returns line items of an order; the body lists them under "line_items", as the radon return
 * call does. A guest's search token, when given, goes in the x-ecom-order-search-token header.
 * <p>POST {version}/orders/{orderId}/line-items/returns</p>
 */
public class EcomOrderReturnLineItemPostRequest extends EcomApiRequest<RadonOrderReturnLineItemsInputWrapper, EcomOrderContainer> {
    /**
     * May be null, and then no search-token header is sent.
     */
    private final String searchToken;
    private final String orderId;

    /**
     * Here cookies come before searchToken, the reverse of the long constructor of
     * EcomOrderCancelLineItemRequest.
     */
    public EcomOrderReturnLineItemPostRequest(String apiVersion, String appId, String agent, String cookies, String searchToken, String orderId, List<EcomOrderReturnLineItemPayload> lineItems, String userAgent) {
        // The wrapper is built empty here and filled on the next line. The lineItems list is
        // stored as passed, not copied.
        super(apiVersion, appId, agent, cookies, userAgent, new RadonOrderReturnLineItemsInputWrapper());
        mInput.lineItems = lineItems;
        this.searchToken = searchToken;
        this.orderId = orderId;
    }

    @Override
    protected Call<EcomOrderContainer> getRetrofitCall(EcomService service) {
        return service.returnOrderLineItems(mApiVersion, getHeaders(HEADER_ORDER_SEARCH_TOKEN, searchToken), orderId, mInput);
    }
}
