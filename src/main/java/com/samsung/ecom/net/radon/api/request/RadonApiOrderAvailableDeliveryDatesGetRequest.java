/*
 * Fetches the delivery dates available for an existing order and returns a
 * RadonDeliveryDatesAPIResultPayload, the same result type as the inventory-based date request. No
 * body is sent, so super receives null. The public final orderId is the orderId path parameter and
 * also the direct argument to getOrderAvailableDeliveryDates.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.radon.api.model.RadonDeliveryDatesAPIResultPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiOrderAvailableDeliveryDatesGetRequest extends RadonApiRetryRequest<Void, RadonDeliveryDatesAPIResultPayload> {
    public final String orderId;

    public RadonApiOrderAvailableDeliveryDatesGetRequest(String orderId) {
        super(null);
        this.orderId = orderId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("orderId", orderId);
    }


    @Override
    protected Call<RadonResponsePayload<RadonDeliveryDatesAPIResultPayload>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.getOrderAvailableDeliveryDates(getApiVersion(), getHeaders(), orderId);
    }
}
