/*
 * Asks the server to refresh one cart, with no body. The cart id and the optional PayPal status
 * are fixed at construction and handed to refreshCart together.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Refreshes a cart; the PayPal status, when given, goes along as a query parameter.
 * <p>POST {version}/carts/{cartId}/refresh</p>
 */
public class CartRefreshRequest extends EcomApiRequest<Void, EcomShoppingCart> {
    private final String cartId;
    /**
     * May be null, which is the "not given" case. It is passed to refreshCart unchanged, and this
     * class applies no check of its own.
     */
    private final String paypalStatus;

    public CartRefreshRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String paypalStatus, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
        this.paypalStatus = paypalStatus;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.refreshCart(mApiVersion, getHeaders(), cartId, paypalStatus);
    }
}
