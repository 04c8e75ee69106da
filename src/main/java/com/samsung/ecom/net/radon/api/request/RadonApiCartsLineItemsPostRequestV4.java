/*
 * V4 counterpart of RadonApiCartsLineItemsPostRequest: adds line items at the top level or under a
 * parent line item and yields an EcomShoppingCart4. The body is a
 * RadonCartLineItemsInputWrapperV4, which can carry a coupon code. getRetrofitCall branches on a
 * null parent id, and both branches pass the country code first.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonCartLineItemsInputWrapperV4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsLineItemsPostRequestV4 extends RadonApiNoRetryRequest<RadonCartLineItemsInputWrapperV4, EcomShoppingCart4> {
    private final String mCartId;
    /**
     * Null means the items are not attached to a parent; any other value routes to the child
     * endpoint.
     */
    private final String mParentLineItemId;
    /**
     * Used only as the first argument of either service call, never as a path param.
     */
    private String countryCode;

    public RadonApiCartsLineItemsPostRequestV4(String cartId, String parentLineItemId, RadonCartLineItemsInputWrapperV4 input, String countryCode) {
        super(input);
        this.mCartId = cartId;
        this.mParentLineItemId = parentLineItemId;
        this.countryCode = countryCode;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.mCartId);
        addPathParam("itemId", this.mParentLineItemId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(CartOrderService eCommerceService) {
        // Example: a cart "c1" with a null parent goes to addLineItemsV4; a parent "li7" goes to
        // addChildLineItemsV4 with "c1" and "li7" after the country code.
        if (this.mParentLineItemId == null) {
            return eCommerceService.addLineItemsV4(this.countryCode, getApiVersion(), getHeaders(), this.mCartId, this.mInput);
        }
        return eCommerceService.addChildLineItemsV4(this.countryCode, getApiVersion(), getHeaders(), this.mCartId, this.mParentLineItemId, this.mInput);
    }
}
