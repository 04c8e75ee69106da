/*
 * Deletes several line items from one cart for a given country and returns an EcomShoppingCart4.
 * The id list is wrapped in a RadonCartLineItemIdsV4 for the superclass. The cart id is registered
 * as "cartId", and getRetrofitCall passes the country, version, headers, cart id and mInput to
 * deleteCartLineItemsV4.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.model.RadonCartLineItemIdsV4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import java.util.List;

import retrofit2.Call;

public class RadonApiShoppingCartsMultipleLineItemsDeleteRequestV4 extends RadonApiRetryRequest<RadonCartLineItemIdsV4, EcomShoppingCart4> {

    private String cartId;
    /**
     * Set only in the constructor. It goes first to deleteCartLineItemsV4 and is not registered as
     * a path parameter.
     */
    private String countryCode;

    public RadonApiShoppingCartsMultipleLineItemsDeleteRequestV4(String cartId, List<String> lineItemIdList, String country) {
        super(new RadonCartLineItemIdsV4(lineItemIdList));
        this.cartId = cartId;
        countryCode = country;
    }



    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.deleteCartLineItemsV4(countryCode, getApiVersion(), getHeaders(), cartId, mInput);
    }
}
