/*
 * Requests the payment-page URL of one cart. The cart id is kept from construction and passed to
 * the service with the common headers when the call is built, with no body.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;

import retrofit2.Call;

/**
 * Fetches the URL of the payment page of a cart.
 * <p>GET {version}/carts/{cartId}/payment-url</p>
 */
public class CartGetPaymentUrlRequest extends EcomApiRequest<Void, EcomCartPaymentUrlResponsePayload> {
    /**
     * Cart whose payment page is wanted. Null is passed through unchecked.
     */
    private final String cartId;

    public CartGetPaymentUrlRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomCartPaymentUrlResponsePayload> getRetrofitCall(EcomService service) {
        return service.getCartPaymentUrl(mApiVersion, getHeaders(), cartId);
    }
}
