/*
 * Sends the chosen EcomShippingMethod as the body of the EcomService call that sets a cart's
 * shipping method, and answers the resulting cart.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Sets the shipping method of a cart.
 * <p>PUT {version}/carts/{cartId}/shipping-method</p>
 */
public class SetShippingMethodRequest extends EcomApiRequest<EcomShippingMethod, EcomShoppingCart> {
    private final String cartId;

    /**
     * The shipping method becomes the base class input (mInput), and cartId is kept for the path.
     * The parameter order here differs from the order of the super call.
     */
    public SetShippingMethodRequest(String apiVersion, String appId, String agent, String cookies, String cartId, EcomShippingMethod shippingMethod, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, shippingMethod);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.setCartShippingMethod(mApiVersion, getHeaders(), cartId, mInput);
    }
}
