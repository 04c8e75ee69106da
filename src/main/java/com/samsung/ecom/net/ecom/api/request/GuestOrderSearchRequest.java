/*
 * Wraps a guest search payload into a Retrofit call answering with an order container.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;

import retrofit2.Call;

/**
 * Searches a guest order; the answer also carries the x-ecom-order-search-token header.
 * <p>POST {version}/guest/orders/search</p>
 */
public class GuestOrderSearchRequest extends EcomApiRequest<EcomGuestSearchPayload, EcomOrderContainerSearch> {
    public GuestOrderSearchRequest(String apiVersion, String appId, String agent, String cookies, EcomGuestSearchPayload payload, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    /**
     * Only the parsed body comes back through this Call's type; response headers such as the
     * search token are read from the Retrofit Response the caller gets when running it.
     */
    @Override
    protected Call<EcomOrderContainerSearch> getRetrofitCall(EcomService service) {
        return service.searchGuestOrders(mApiVersion, getHeaders(), mInput);
    }
}
