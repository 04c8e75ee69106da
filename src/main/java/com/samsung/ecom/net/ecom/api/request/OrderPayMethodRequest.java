/*
 * Sends an encrypted payment payload for one order and parses the answer as an order container.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderPaymentEncryptedPayload;

import retrofit2.Call;

/**
 * Sets the (encrypted) payment of an order.
 * <p>PUT {version}/orders/{orderId}/payment-method</p>
 */
public class OrderPayMethodRequest extends EcomApiRequest<EcomOrderPaymentEncryptedPayload, EcomOrderContainer> {
    private final String orderId;

    /**
     * The payment is taken already encrypted; this class adds no encryption and only forwards it
     * as the base input, while the order id goes into the path when getRetrofitCall runs.
     */
    public OrderPayMethodRequest(String apiVersion, String appId, String agent, String cookies, String orderId, EcomOrderPaymentEncryptedPayload payment, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payment);
        this.orderId = orderId;
    }

    @Override
    protected Call<EcomOrderContainer> getRetrofitCall(EcomService service) {
        return service.setOrderPaymentMethod(mApiVersion, getHeaders(), orderId, mInput);
    }
}
