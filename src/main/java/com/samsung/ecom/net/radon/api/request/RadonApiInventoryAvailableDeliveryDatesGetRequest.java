/*
 * Requests the delivery dates available for inventory and returns a
 * RadonDeliveryDatesAPIResultPayload. The RadonInventoryAvailableDeliveryDatesParamsPayload given
 * to the constructor is the only request data, since no path parameters are registered.
 * getRetrofitCall passes mInput, with the API version and headers, to
 * StoreInventoryService.getInventoryAvailableDeliveryDates.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.radon.api.model.RadonDeliveryDatesAPIResultPayload;
import com.samsung.ecom.net.radon.api.model.RadonInventoryAvailableDeliveryDatesParamsPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiInventoryAvailableDeliveryDatesGetRequest extends RadonApiRetryRequest<RadonInventoryAvailableDeliveryDatesParamsPayload, RadonDeliveryDatesAPIResultPayload> {

    public RadonApiInventoryAvailableDeliveryDatesGetRequest(RadonInventoryAvailableDeliveryDatesParamsPayload input) {
        super(input);
    }

    @Override
    protected void initPathParams() {

    }

    @Override
    protected Call<RadonResponsePayload<RadonDeliveryDatesAPIResultPayload>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.getInventoryAvailableDeliveryDates(getApiVersion(), getHeaders(), mInput);
    }
}
