/*
 * Holds nothing of its own: version and shared headers alone build the call, and the answer is
 * parsed into a list of order containers.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;

import java.util.List;

import retrofit2.Call;

/**
 * Lists the user's orders.
 * <p>GET {version}/orders</p>
 */
public class OrderGetAllRequest extends EcomApiRequest<Void, List<EcomOrderContainer>> {
    /**
     * Null input matches the Void body type.
     */
    public OrderGetAllRequest(String apiVersion, String appId, String agent, String cookies, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
    }

    @Override
    protected Call<List<EcomOrderContainer>> getRetrofitCall(EcomService service) {
        return service.getOrders(mApiVersion, getHeaders());
    }
}
