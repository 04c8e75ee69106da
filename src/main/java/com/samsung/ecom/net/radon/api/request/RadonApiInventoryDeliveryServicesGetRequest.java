/*
 * Looks up the delivery services available for inventory and returns a
 * RadonInventoryDeliveryServicesResultPayload. Everything the call needs is in the
 * RadonInventoryDeliveryServicesParamsPayload passed to the constructor, and no path parameters
 * are added. getRetrofitCall forwards that payload as mInput, with the API version and headers, to
 * StoreInventoryService.getInventoryDeliveryServices.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.radon.api.model.RadonInventoryDeliveryServicesParamsPayload;
import com.samsung.ecom.net.radon.api.model.RadonInventoryDeliveryServicesResultPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Call;

public class RadonApiInventoryDeliveryServicesGetRequest extends RadonApiRetryRequest<RadonInventoryDeliveryServicesParamsPayload, RadonInventoryDeliveryServicesResultPayload> {

    public RadonApiInventoryDeliveryServicesGetRequest(RadonInventoryDeliveryServicesParamsPayload input) {
        super(input);
    }

    @Override
    protected void initPathParams() {

    }

    @Override
    protected Call<RadonResponsePayload<RadonInventoryDeliveryServicesResultPayload>> getRetrofitCall(StoreInventoryService storeInventoryService) {
        return storeInventoryService.getInventoryDeliveryServices(getApiVersion(), getHeaders(), mInput);
    }
}
