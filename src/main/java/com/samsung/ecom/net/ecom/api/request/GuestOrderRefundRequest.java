/*
 * Sends a refund payload for one guest order: the payload becomes the base input and the order id
 * fills the path when the call is built.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;

import retrofit2.Call;

/**
 * Asks a refund (return) of a guest order.
 * <p>POST {version}/guest/orders/{orderId}/returns</p>
 */
public class GuestOrderRefundRequest extends EcomApiRequest<EcomOrderRefundPayload, EcomOrderRefundResult> {
    private final String orderId;

    /**
     * Takes the refund before the order id, while getRetrofitCall passes the order id first; their
     * types differ, so a swap would not compile.
     */
    public GuestOrderRefundRequest(String apiVersion, String appId, String agent, String cookies, EcomOrderRefundPayload refund, String orderId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, refund);
        this.orderId = orderId;
    }

    @Override
    protected Call<EcomOrderRefundResult> getRetrofitCall(EcomService service) {
        return service.refundGuestOrder(mApiVersion, getHeaders(), orderId, mInput);
    }
}
