/*
 * Stores a cart id and turns it into a bodiless Retrofit call answering with the cart's one
 * shipping method.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;

import retrofit2.Call;

/**
 * Fetches the shipping method of a cart.
 * <p>GET {version}/carts/{cartId}/shipping-method</p>
 */
public class GetShippingMethodRequest extends EcomApiRequest<Void, EcomShippingMethod> {
    private final String cartId;

    public GetShippingMethodRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
    }

    /**
     * Nothing goes over the network here; the request is sent only when the returned Call is
     * executed or enqueued.
     */
    @Override
    protected Call<EcomShippingMethod> getRetrofitCall(EcomService service) {
        return service.getCartShippingMethod(mApiVersion, getHeaders(), cartId);
    }
}
