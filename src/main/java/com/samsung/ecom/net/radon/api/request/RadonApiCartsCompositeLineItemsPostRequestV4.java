/*
 * Adds a batch of line items to a cart and yields an EcomShoppingCart4. The body is a
 * RadonCartLineItemsInputWrapperV4, which can carry a coupon code. Only the cart id is registered
 * as a path param, and addLineItemsV4 receives the country code first, then the API version,
 * headers, cart id and body.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonCartLineItemsInputWrapperV4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsCompositeLineItemsPostRequestV4 extends RadonApiNoRetryRequest<RadonCartLineItemsInputWrapperV4, EcomShoppingCart4> {
    private final String mCartId;
    /**
     * Not registered as a path param; it is passed to the service call directly.
     */
    private String countryCode;

    public RadonApiCartsCompositeLineItemsPostRequestV4(String cartId, RadonCartLineItemsInputWrapperV4 input, String countryCode) {
        super(input);
        this.mCartId = cartId;
        this.countryCode = countryCode;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.mCartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(CartOrderService eCommerceService) {
        return eCommerceService.addLineItemsV4(this.countryCode, getApiVersion(), getHeaders(), this.mCartId, this.mInput);
    }
}
