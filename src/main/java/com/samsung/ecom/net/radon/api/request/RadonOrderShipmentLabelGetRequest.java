/*
 * Fetches the shipping label for one shipment of an order from StoreInventoryService, using the
 * retrying base. The order and shipment ids are registered as path parameters and passed to
 * getShipmentLabel in that order, while the optional token goes out as a header.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShipmentLabelPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.StoreInventoryService;

import java.util.HashMap;

import retrofit2.Call;

public class RadonOrderShipmentLabelGetRequest extends RadonApiRetryRequest<Void, EcomShipmentLabelPayload> {

    private final String orderId;
    private final String shipmentId;
    private final String token;

    /**
     * Arguments arrive as token, orderId, shipmentId, which differs from the field order; swapping
     * them would put the ids in the wrong places.
     */
    public RadonOrderShipmentLabelGetRequest(String token, String orderId, String shipmentId) {
        super(null);
        this.orderId = orderId;
        this.shipmentId = shipmentId;
        this.token = token;
    }

    @Override
    protected void initPathParams() {
        addPathParam("orderId", orderId);
        addPathParam("shipmentId", shipmentId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShipmentLabelPayload>> getRetrofitCall(StoreInventoryService retrofitService) {
        HashMap<String, String> headers = getHeaders();
        // The order search token header is added only when a token was given; with null, the call
        // is made with just the headers from getHeaders.
        if (token != null) {
            headers.put("x-ecom-order-search-token", token);
        }
        return retrofitService.getShipmentLabel(getApiVersion(), headers, orderId, shipmentId);
    }
}
