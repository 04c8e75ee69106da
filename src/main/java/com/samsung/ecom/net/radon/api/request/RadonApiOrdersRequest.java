/*
 * Fetches orders with a bodiless request, choosing in getRetrofitCall between a general and a
 * country-specific endpoint on StoreInventoryService. The choice rests only on countryCode, and no
 * path parameters are registered.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.radon.api.model.wrapper.RadonOrdersOutputWrapper;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;
import com.samsung.ecom.net.util.EcomFlowGate;

import retrofit2.Call;

public class RadonApiOrdersRequest extends RadonApiRetryRequest<Void, RadonOrdersOutputWrapper> {

    /**
     * Stays null when the no-argument constructor is used; otherwise it is set once in the
     * constructor, and nothing else assigns it.
     */
    private String countryCode;

    public RadonApiOrdersRequest() {
        super(null);
    }

    public RadonApiOrdersRequest(String countryCode) {
        super(null);
        this.countryCode = countryCode;
    }

    @Override
    protected Call<RadonResponsePayload<RadonOrdersOutputWrapper>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        // A code that EcomFlowGate.isBlank treats as blank selects the endpoint without a country.
        // Any other code, such as "US", becomes the first argument of getOrdersForCountry, ahead
        // of the version and headers.
        if (EcomFlowGate.isBlank(countryCode)) {
            return storeInventoryService.getOrders(getApiVersion(), getHeaders());
        } else {
            return storeInventoryService.getOrdersForCountry(countryCode, getApiVersion(), getHeaders());
        }
    }

    @Override
    protected void initPathParams() {

    }


}
