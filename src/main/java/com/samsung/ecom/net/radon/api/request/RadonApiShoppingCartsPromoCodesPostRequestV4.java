/*
 * Posts a promo code payload against one cart through CartOrderService and returns the resulting
 * EcomShoppingCart4, using the no-retry base. The cart id is registered as the cartId path
 * parameter and is also passed straight to postPromoCode, while the country code is used only by
 * the call, where it comes before the API version and headers.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiShoppingCartsPromoCodesPostRequestV4 extends RadonApiNoRetryRequest<EcomPromoCodePayloadV4, EcomShoppingCart4> {
    private final String cartId;
    private final String countryCode;

    public RadonApiShoppingCartsPromoCodesPostRequestV4(String cartId, EcomPromoCodePayloadV4 input, String countryCode) {
        super(input);
        this.cartId = cartId;
        this.countryCode = countryCode;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(CartOrderService service) {
        return service.postPromoCode(countryCode, getApiVersion(), getHeaders(), cartId, mInput);
    }
}
