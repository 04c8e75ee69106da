/*
 * Puts an encrypted card payment payload on one cart and returns the updated cart. The payload is
 * the body and the cart id is the path segment.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Sets an encrypted card payment, with the save flag, on a cart.
 * <p>PUT {version}/carts/{cartId}/payment-method/encrypted</p>
 */
public class EcomCartPayMethodEncryptedRequest extends EcomApiRequest<EcomCartPaymentEncryptedPayload, EcomShoppingCart> {
    private final String cartId;

    /**
     * payment is handed to the base class as the input. Nothing here reads or changes it, so it is
     * sent in whatever form the caller built.
     */
    public EcomCartPayMethodEncryptedRequest(String apiVersion, String appId, String agent, String cookies, String cartId, EcomCartPaymentEncryptedPayload payment, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payment);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.setCartEncryptedPayment(mApiVersion, getHeaders(), cartId, mInput);
    }
}
