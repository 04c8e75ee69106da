/*
 * Puts a PayPal payment on a cart through the SA-user endpoint. Apart from the service method it
 * matches EcomCartPayMethodPayPalRequest, with the same payload type and the same argument order.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayPalPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Sets a PayPal payment on the cart of a signed-in (SA) user.
 * <p>PUT {version}/carts/{cartId}/payment-method/paypal/sa-user</p>
 */
public class EcomCartPayMethodPayPalSaUserRequest extends EcomApiRequest<EcomCartPaymentPayPalPayload, EcomShoppingCart> {
    private final String cartId;

    public EcomCartPayMethodPayPalSaUserRequest(String apiVersion, String appId, String agent, String cookies, String cartId, EcomCartPaymentPayPalPayload payment, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payment);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        // Calling setCartPayPalSaUserPayment rather than setCartPayPalPayment is the only thing
        // that makes this the SA-user path.
        return service.setCartPayPalSaUserPayment(mApiVersion, getHeaders(), cartId, mInput);
    }
}
