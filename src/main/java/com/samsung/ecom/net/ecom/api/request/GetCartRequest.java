/*
 * Builds the cart fetch from a cart id and an editCart flag, both passed straight to the service
 * method.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;

import retrofit2.Call;

/**
 * Fetches a cart; edit_cart asks for the cart in its editable form.
 * <p>GET {version}/carts/{cartId}</p>
 */
public class GetCartRequest extends EcomApiRequest<Void, EcomShoppingCart4> {
    private final String cartId;
    /**
     * Primitive boolean, so it is never null and always holds the value chosen by the caller; the
     * last constructor argument sets it.
     */
    private final boolean editCart;

    public GetCartRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String userAgent, boolean editCart) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
        this.editCart = editCart;
    }

    @Override
    protected Call<EcomShoppingCart4> getRetrofitCall(EcomService service) {
        return service.getCart(mApiVersion, getHeaders(), cartId, editCart);
    }
}
