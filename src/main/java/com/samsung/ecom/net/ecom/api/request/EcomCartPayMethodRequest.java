/*
 * Puts a guest's encrypted card payment on one cart and returns the updated cart. It uses the base
 * payment-method path rather than the /encrypted one.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCartGuestPaymentEncrypted;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Sets an encrypted card payment of a guest on a cart.
 * <p>PUT {version}/carts/{cartId}/payment-method</p>
 */
public class EcomCartPayMethodRequest extends EcomApiRequest<EcomCartGuestPaymentEncrypted, EcomShoppingCart> {
    private final String cartId;

    /**
     * payment is an EcomCartGuestPaymentEncrypted, a different type from the payload of
     * EcomCartPayMethodEncryptedRequest, so the two requests are not interchangeable.
     */
    public EcomCartPayMethodRequest(String apiVersion, String appId, String agent, String cookies, String cartId, EcomCartGuestPaymentEncrypted payment, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payment);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.setCartPayment(mApiVersion, getHeaders(), cartId, mInput);
    }
}
