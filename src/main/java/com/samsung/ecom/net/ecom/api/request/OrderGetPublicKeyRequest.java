/*
 * Builds a bodiless call for the order payment key and keeps the answer as a raw okhttp
 * ResponseBody that the caller reads and then closes.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Fetches the public key for order payment data as raw text; the order id, when given, goes along as a query parameter.
 * <p>GET {version}/orders/public-key</p>
 */
public class OrderGetPublicKeyRequest extends EcomApiRequest<Void, ResponseBody> {
    /**
     * Handed to the service unchanged, even when null; nothing here checks it.
     */
    private final String orderId;

    public OrderGetPublicKeyRequest(String apiVersion, String appId, String agent, String cookies, String orderId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.orderId = orderId;
    }

    @Override
    protected Call<ResponseBody> getRetrofitCall(EcomService service) {
        return service.getOrderPublicKey(mApiVersion, getHeaders(), orderId);
    }
}
