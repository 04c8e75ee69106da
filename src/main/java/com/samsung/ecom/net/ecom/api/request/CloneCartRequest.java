/*
 * Asks the server to copy one cart and returns the resulting cart. The source cart id is the only
 * input, and no body is sent.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Makes a copy of a cart.
 * <p>POST {version}/carts/{cartId}/clone</p>
 */
public class CloneCartRequest extends EcomApiRequest<Void, EcomShoppingCart> {
    /**
     * Id of the cart being copied, used as a path segment.
     */
    private final String cartId;

    public CloneCartRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.cloneCart(mApiVersion, getHeaders(), cartId);
    }
}
