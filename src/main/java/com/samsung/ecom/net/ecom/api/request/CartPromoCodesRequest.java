/*
 * Sends a promo-code payload to one cart and gets the cart back as EcomShoppingCart4. The payload
 * is handed to the base class as the input and sent as mInput.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;

import retrofit2.Call;

/**
 * Applies a promo code to a cart.
 * <p>POST {version}/carts/{cartId}/promo-codes</p>
 */
public class CartPromoCodesRequest extends EcomApiRequest<EcomPromoCodePayloadV4, EcomShoppingCart4> {
    private final String cartId;

    /**
     * Mind the argument order: userAgent and the payload come before cartId here, unlike most of
     * the cart requests.
     */
    public CartPromoCodesRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomPromoCodePayloadV4 promoCode, String cartId) {
        super(apiVersion, appId, agent, cookies, userAgent, promoCode);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart4> getRetrofitCall(EcomService service) {
        return service.addCartPromoCode(mApiVersion, getHeaders(), cartId, mInput);
    }
}
