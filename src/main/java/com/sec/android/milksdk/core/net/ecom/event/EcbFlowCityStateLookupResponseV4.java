/*
 * Counterpart of the city and state lookup response, typed to the V4 payload class. Like the other
 * wrappers it stores nothing itself and forwards the id, code and payload to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayloadV4;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbFlowCityStateLookupResponseV4 extends EcbResponse<EcomPurchaseFlowCityStateLookupResponsePayloadV4> {
    public EcbFlowCityStateLookupResponseV4(long id, RetroResponseCode rc,
                                          EcomPurchaseFlowCityStateLookupResponsePayloadV4 response) {
        super(id, rc, response);
    }
}
