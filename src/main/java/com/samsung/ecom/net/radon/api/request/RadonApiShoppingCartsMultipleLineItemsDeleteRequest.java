/*
 * Deletes several line items from one cart in a single call. The constructor wraps the id list in
 * a RadonCartLineItemIds, which becomes the superclass input. The cart id is registered under
 * "cartId" and is passed, together with mInput, to deleteCartLineItems.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.model.RadonCartLineItemIds;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import java.util.List;

import retrofit2.Call;

public class RadonApiShoppingCartsMultipleLineItemsDeleteRequest extends RadonApiRetryRequest<RadonCartLineItemIds, EcomShoppingCart> {

    private String cartId;

    public RadonApiShoppingCartsMultipleLineItemsDeleteRequest(String cartId, List<String> lineItemIdList) {
        // The list is handed to RadonCartLineItemIds as given; this class does not check it for
        // null, emptiness or duplicates.
        super(new RadonCartLineItemIds(lineItemIdList));
        this.cartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.deleteCartLineItems(getApiVersion(), getHeaders(), cartId, mInput);
    }
}
