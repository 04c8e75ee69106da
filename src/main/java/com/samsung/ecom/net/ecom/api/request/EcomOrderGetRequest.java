/*
 * Fetches one order by id, with no body and only the common headers. It returns the same
 * EcomOrderContainer type that the cancel and return requests produce.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;

import retrofit2.Call;

/**
 * Fetches one order.
 * <p>GET {version}/orders/{orderId}</p>
 */
public class EcomOrderGetRequest extends EcomApiRequest<Void, EcomOrderContainer> {
    /**
     * Order to fetch, placed in the path.
     */
    private final String orderId;

    public EcomOrderGetRequest(String apiVersion, String appId, String agent, String cookies, String orderId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.orderId = orderId;
    }

    @Override
    protected Call<EcomOrderContainer> getRetrofitCall(EcomService service) {
        return service.getOrder(mApiVersion, getHeaders(), orderId);
    }
}
