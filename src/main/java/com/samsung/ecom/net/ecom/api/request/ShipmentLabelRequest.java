/*
 * Fetches a shipment label through EcomService by order id and shipment id. Unlike most requests
 * here, it adds an order search token header to the shared headers, so a guest token can go with
 * the call.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShipmentLabelPayload;

import retrofit2.Call;

/**
 * Fetches the label of an order shipment; a guest search token, when given, goes in its header.
 * <p>GET {version}/orders/{orderId}/shipments/{shipmentId}/label</p>
 */
public class ShipmentLabelRequest extends EcomApiRequest<Void, EcomShipmentLabelPayload> {
    /**
     * Value of the HEADER_ORDER_SEARCH_TOKEN header; the caller may leave it empty when no guest
     * token applies.
     */
    private final String searchToken;
    private final String orderId;
    private final String shipmentId;

    public ShipmentLabelRequest(String apiVersion, String appId, String agent, String cookies, String searchToken, String orderId, String shipmentId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.searchToken = searchToken;
        this.orderId = orderId;
        this.shipmentId = shipmentId;
    }

    @Override
    protected Call<EcomShipmentLabelPayload> getRetrofitCall(EcomService service) {
        // The two-argument getHeaders overload adds the search token header on top of the usual
        // ones.
        return service.getShipmentLabel(mApiVersion, getHeaders(HEADER_ORDER_SEARCH_TOKEN, searchToken), orderId, shipmentId);
    }
}
