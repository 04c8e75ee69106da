/*
 * Adds a batch of line items to a cart in one POST and yields an EcomShoppingCart. It uses the
 * same RadonCartLineItemsInputWrapper and the same addLineItems call as the top-level branch of
 * RadonApiCartsLineItemsPostRequest, but it never targets a parent item, so only cartId is
 * registered as a path param.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonCartLineItemsInputWrapper;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsCompositeLineItemsPostRequest extends RadonApiNoRetryRequest<RadonCartLineItemsInputWrapper, EcomShoppingCart> {
    private final String mCartId;

    public RadonApiCartsCompositeLineItemsPostRequest(String cartId, RadonCartLineItemsInputWrapper input) {
        super(input);
        this.mCartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.mCartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(CartOrderService eCommerceService) {
        // There is no branch here; every instance goes to addLineItems.
        return eCommerceService.addLineItems(getApiVersion(), getHeaders(), this.mCartId, this.mInput);
    }
}
