/*
 * Response event for an order shipment label. It forwards the EcomShipmentLabelPayload with the
 * request id and response code to EcbResponse and adds no state.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShipmentLabelPayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderGetShipmentLabelResponse extends EcbResponse<EcomShipmentLabelPayload> {
    public EcbOrderGetShipmentLabelResponse(long id, RetroResponseCode responseCode, EcomShipmentLabelPayload result) {
        super(id,responseCode, result);
    }
}
