/*
 * Stores a cart id and builds a bodiless Retrofit call that answers with the cart's payment
 * payload.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayload;

import retrofit2.Call;

/**
 * Fetches the payment of a cart.
 * <p>GET {version}/carts/{cartId}/payment</p>
 */
public class GetCartPaymentRequest extends EcomApiRequest<Void, EcomCartPaymentPayload> {
    private final String cartId;

    /**
     * The input is null because the request type declares a Void body; only the cart id varies per
     * instance.
     */
    public GetCartPaymentRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomCartPaymentPayload> getRetrofitCall(EcomService service) {
        return service.getCartPayment(mApiVersion, getHeaders(), cartId);
    }
}
