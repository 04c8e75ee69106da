/*
 * Puts a Samsung Pay payment payload on one cart and returns the updated cart. It only sets the
 * payment; soft-submitting the cart is done separately by EcomCartSPaySoftSubmitRequest.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentSamsungPayPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Sets a Samsung Pay payment on a cart.
 * <p>PUT {version}/carts/{cartId}/payment-method/samsung-pay</p>
 */
public class EcomCartPayMethodSamsungPayRequest extends EcomApiRequest<EcomCartPaymentSamsungPayPayload, EcomShoppingCart> {
    private final String cartId;

    /**
     * The payload becomes the body, and the cart id becomes the path segment.
     */
    public EcomCartPayMethodSamsungPayRequest(String apiVersion, String appId, String agent, String cookies, String cartId, EcomCartPaymentSamsungPayPayload payment, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payment);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.setCartSamsungPayPayment(mApiVersion, getHeaders(), cartId, mInput);
    }
}
