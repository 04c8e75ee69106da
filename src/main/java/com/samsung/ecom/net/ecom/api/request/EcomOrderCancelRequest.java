/*
 * Cancels a whole order by id, with no body, and returns an API status. Unlike the line-item
 * cancel it takes no search token, so only the common headers are sent.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;

import retrofit2.Call;

/**
 * Cancels a whole order; the external reference id goes along as a query parameter.
 * <p>DELETE {version}/orders/{orderId}</p>
 */
public class EcomOrderCancelRequest extends EcomApiRequest<Void, EcomApiStatus> {
    private final String orderId;
    /**
     * External reference id, passed to cancelOrder after orderId. This class does not check it for
     * null.
     */
    private final String extRefId;

    public EcomOrderCancelRequest(String apiVersion, String appId, String agent, String cookies, String orderId, String extRefId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.orderId = orderId;
        this.extRefId = extRefId;
    }

    @Override
    protected Call<EcomApiStatus> getRetrofitCall(EcomService service) {
        return service.cancelOrder(mApiVersion, getHeaders(), orderId, extRefId);
    }
}
