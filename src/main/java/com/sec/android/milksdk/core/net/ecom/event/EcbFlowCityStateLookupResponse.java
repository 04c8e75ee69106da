/*
 * Response event for a purchase-flow city and state lookup. The constructor passes the request id,
 * response code and lookup payload unchanged to EcbResponse and keeps no other fields.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbFlowCityStateLookupResponse extends EcbResponse<EcomPurchaseFlowCityStateLookupResponsePayload> {
    public EcbFlowCityStateLookupResponse(long id, RetroResponseCode rc,
                                          EcomPurchaseFlowCityStateLookupResponsePayload response) {
        super(id, rc, response);
    }
}
