/*
 * Removes a coupon code from a cart, with a null input because everything travels in the path and
 * headers. During send(), initPathParams records cartId and couponCode before signing.
 * getRetrofitCall then passes the country code, API version "v2", freshly built headers and the
 * same IDs to removePromoCode.
 */
package com.samsung.ecom.net.radon.api.request.common;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiShoppingCartPromoCodeRemoveRequestV4 extends RadonApiRetryRequest<Void, EcomShoppingCart4> {

    private final String cartId;
    private final String countryCode;
    private final String couponCode;

    public RadonApiShoppingCartPromoCodeRemoveRequestV4(String cartId, String countryCode, String couponCode) {
        super(null);
        this.cartId = cartId;
        this.countryCode = countryCode;
        this.couponCode = couponCode;
    }

    /**
     * A null cartId or couponCode is logged and left out of pathParams, yet the raw value is still
     * passed to removePromoCode.
     */
    @Override
    protected void initPathParams() {
        addPathParam(PathParamKey.CART_ID, cartId);
        addPathParam(PathParamKey.COUPON_CODE, couponCode);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.removePromoCode(countryCode, getApiVersion(), getHeaders(), cartId, couponCode);
    }

}
