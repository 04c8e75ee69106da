/*
 * Deletes from a cart either one line item or one sub-item beneath a parent line item. Whether
 * parentLineItemId is null decides both which path parameters initPathParams registers and which
 * service method getRetrofitCall uses. The two checks must therefore stay in step.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiShoppingCartsLineItemsDeleteRequest extends RadonApiRetryRequest<Void, EcomShoppingCart> {
    private final String cartId;
    private final String lineItemId;
    private final String parentLineItemId;


    public RadonApiShoppingCartsLineItemsDeleteRequest(String cartId, String lineItemId, String parentLineItemId) {
        super(null);
        this.cartId = cartId;
        this.lineItemId = lineItemId;
        this.parentLineItemId = parentLineItemId;
    }



    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
        // A sub-item is addressed beneath its parent line item.
        if (null == parentLineItemId) {
            // Example: deleting top-level item "L1" in cart "C" registers cartId=C and itemId=L1,
            // then calls deleteCartLineItem with "C" and "L1".
            addPathParam("itemId", lineItemId);
        } else {
            // Example: for sub-item "S1" under parent "L1", this registers itemId=L1 and
            // subItemId=S1. That matches the order cart, parent, sub-item used in the
            // deleteCartSubLineItem call.
            addPathParam("itemId", parentLineItemId);
            addPathParam("subItemId", lineItemId);
        }
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(StoreInventoryService storeInventoryService) {

        if (parentLineItemId == null) {
            return storeInventoryService.deleteCartLineItem(getApiVersion(), getHeaders(), cartId, lineItemId);
        } else {
            return storeInventoryService.deleteCartSubLineItem(getApiVersion(), getHeaders(), cartId, parentLineItemId, lineItemId);
        }
    }
}
