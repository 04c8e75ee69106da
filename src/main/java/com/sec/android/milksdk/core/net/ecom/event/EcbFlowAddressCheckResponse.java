/*
 * Response event for a purchase-flow address check. It adds nothing of its own and hands the id,
 * RetroResponseCode and address-check payload to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbFlowAddressCheckResponse extends EcbResponse<EcomApiPurchaseFlowsAddressCheckResponsePayload> {
    public EcbFlowAddressCheckResponse(long id, RetroResponseCode rc, EcomApiPurchaseFlowsAddressCheckResponsePayload response) {
        super(id, rc, response);
    }
}
