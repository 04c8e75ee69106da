/*
 * Deletes from a cart, for a given country, either one line item or one sub-item beneath a parent
 * line item, and returns an EcomShoppingCart4. A null parentLineItemId selects the single-item
 * path parameters and deleteCartLineItemV4. Otherwise the parent and child ids are registered and
 * deleteCartSubLineItemV4 is used. Both branches must test the same condition.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiShoppingCartsLineItemsDeleteRequestV4 extends RadonApiRetryRequest<Void, EcomShoppingCart4> {
    private final String cartId;
    private final String lineItemId;
    private final String parentLineItemId;
    /**
     * Passed first to both V4 delete calls, but never registered as a path parameter.
     */
    private String countryCode;

    public RadonApiShoppingCartsLineItemsDeleteRequestV4(String cartId, String lineItemId, String parentLineItemId, String countryCode) {
        super(null);
        this.cartId = cartId;
        this.lineItemId = lineItemId;
        this.parentLineItemId = parentLineItemId;
        this.countryCode = countryCode;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
        // A sub-item is addressed beneath its parent line item.
        if (null == parentLineItemId) {
            addPathParam("itemId", lineItemId);
        } else {
            // Example: sub-item "S1" under "L1" registers itemId=L1 and subItemId=S1, while a
            // top-level "L1" registers only itemId=L1.
            addPathParam("itemId", parentLineItemId);
            addPathParam("subItemId", lineItemId);
        }
    }


    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        if (parentLineItemId == null) {
            return storeInventoryService.deleteCartLineItemV4(countryCode, getApiVersion(), getHeaders(), cartId, lineItemId);
        } else {
            // The argument order is country, version, headers, cart, parent, then the item being
            // removed.
            return storeInventoryService.deleteCartSubLineItemV4(countryCode, getApiVersion(), getHeaders(), cartId, parentLineItemId, lineItemId);
        }
    }
}
