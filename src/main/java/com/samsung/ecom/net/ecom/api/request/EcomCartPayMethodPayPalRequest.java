/*
 * Puts a PayPal payment payload on one cart and returns the updated cart. It shares its payload
 * type with the SA-user variant but calls setCartPayPalPayment, which is a different endpoint.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayPalPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Sets a PayPal payment on a cart.
 * <p>PUT {version}/carts/{cartId}/payment-method/paypal</p>
 */
public class EcomCartPayMethodPayPalRequest extends EcomApiRequest<EcomCartPaymentPayPalPayload, EcomShoppingCart> {
    /**
     * Cart receiving the payment, used as a path segment.
     */
    private final String cartId;

    public EcomCartPayMethodPayPalRequest(String apiVersion, String appId, String agent, String cookies, String cartId, EcomCartPaymentPayPalPayload payment, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payment);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.setCartPayPalPayment(mApiVersion, getHeaders(), cartId, mInput);
    }
}
