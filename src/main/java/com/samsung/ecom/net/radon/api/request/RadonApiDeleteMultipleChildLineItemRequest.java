/*
 * Removes several child line items under one parent line item of a cart and returns the cart as an
 * EcomShoppingCart4. The RadonMultipleChildLineItem input is sent as the body. The cart id and
 * parent id fill the cartId and itemId path parameters, and the country code is the first argument
 * of deleteMultipleChildLineItems, ahead of the API version and headers.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.model.RadonMultipleChildLineItem;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiDeleteMultipleChildLineItemRequest extends RadonApiRetryRequest<RadonMultipleChildLineItem, EcomShoppingCart4> {

    private String cartId;
    private String parentLineItemId;
    private String countryCode;

    public RadonApiDeleteMultipleChildLineItemRequest(String cartId, String parentLineItemId, RadonMultipleChildLineItem input, String countryCode) {
        super(input);
        this.cartId = cartId;
        this.parentLineItemId = parentLineItemId;
        this.countryCode = countryCode;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.cartId);
        // The itemId path parameter takes the parent line item id, not the id of any child.
        addPathParam("itemId", this.parentLineItemId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(StoreInventoryService StoreInventoryService) {
        return StoreInventoryService.deleteMultipleChildLineItems(countryCode, getApiVersion(), getHeaders(), cartId, parentLineItemId, mInput);
    }
}
