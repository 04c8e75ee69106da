/*
 * Soft-submits one cart with Samsung Pay and returns the updated cart. Only the cart id is sent;
 * no payment data is part of this request.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Soft-submits a cart paid with Samsung Pay.
 * <p>POST {version}/carts/{cartId}/samsung-pay/soft-submit</p>
 */
public class EcomCartSPaySoftSubmitRequest extends EcomApiRequest<Void, EcomShoppingCart> {
    /**
     * Cart being submitted, used as a path segment.
     */
    private final String cartId;

    public EcomCartSPaySoftSubmitRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.softSubmitCartSamsungPay(mApiVersion, getHeaders(), cartId);
    }
}
