/*
 * Creates a cart from a v4 service payload and returns it as EcomShoppingCart4. There is no cart
 * id yet, so the payload and the headers are all the request carries.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4;

import retrofit2.Call;

/**
 * Creates a cart.
 * <p>POST {version}/carts</p>
 */
public class CreateCartRequest extends EcomApiRequest<EcomShoppingCartServicePayloadV4, EcomShoppingCart4> {
    /**
     * cart is the request body describing the new cart, not an existing cart.
     */
    public CreateCartRequest(String apiVersion, String appId, String agent, String cookies, EcomShoppingCartServicePayloadV4 cart, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, cart);
    }

    @Override
    protected Call<EcomShoppingCart4> getRetrofitCall(EcomService service) {
        return service.createCart(mApiVersion, getHeaders(), mInput);
    }
}
