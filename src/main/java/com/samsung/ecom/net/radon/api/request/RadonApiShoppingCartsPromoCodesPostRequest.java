/*
 * Posts a promo code to one cart and returns the updated EcomShoppingCart. The promo-code payload
 * goes to the superclass and is sent as mInput. The cart id is registered under "cartId" and is
 * also passed directly to postCartPromoCode with the version and headers.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayloadV3;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiShoppingCartsPromoCodesPostRequest extends RadonApiNoRetryRequest<EcomPromoCodePayloadV3, EcomShoppingCart> {
    private final String cartId;


    public RadonApiShoppingCartsPromoCodesPostRequest(String cartId, EcomPromoCodePayloadV3 payloadV3) {
        super(payloadV3);
        this.cartId = cartId;
    }


    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(CartOrderService cartOrderService) {
        // The path parameter and the direct argument both use the same final cartId, so they
        // cannot disagree.
        return cartOrderService.postCartPromoCode(getApiVersion(), getHeaders(), cartId, mInput);
    }


}
