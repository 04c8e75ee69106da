/*
 * Wraps a cart id into a bodiless Retrofit call whose answer is the cart's shipping-info payload.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;

import retrofit2.Call;

/**
 * Fetches the shipping info of a cart.
 * <p>GET {version}/carts/{cartId}/shipping-info</p>
 */
public class GetCartShippingRequest extends EcomApiRequest<Void, EcomShippingInfoPayload> {
    private final String cartId;

    /**
     * The cart id is fixed for the life of the object, so reading another cart means building
     * another request.
     */
    public GetCartShippingRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShippingInfoPayload> getRetrofitCall(EcomService service) {
        return service.getCartShippingInfo(mApiVersion, getHeaders(), cartId);
    }
}
