/*
 * Removes one promo code from one cart and returns the updated v4 cart. Both ids are fixed at
 * construction and go into the path, with no body.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;

import retrofit2.Call;

/**
 * Removes a promo code from a cart.
 * <p>DELETE {version}/carts/{cartId}/promo-codes/{couponCode}</p>
 */
public class DeleteCouponRequest extends EcomApiRequest<Void, EcomShoppingCart4> {
    private final String cartId;
    /**
     * The promo code text itself, used as the last path segment.
     */
    private final String couponCode;

    /**
     * Argument order: userAgent comes before cartId and couponCode, unlike most requests here.
     */
    public DeleteCouponRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, String cartId, String couponCode) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
        this.couponCode = couponCode;
    }

    @Override
    protected Call<EcomShoppingCart4> getRetrofitCall(EcomService service) {
        return service.deleteCartPromoCode(mApiVersion, getHeaders(), cartId, couponCode);
    }
}
