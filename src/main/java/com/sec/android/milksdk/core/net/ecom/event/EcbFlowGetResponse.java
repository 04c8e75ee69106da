/*
 * Response event for fetching one purchase flow. The id, RetroResponseCode and
 * EcomPurchaseFlowResponsePayload go to EcbResponse, and the class adds no fields.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbFlowGetResponse extends EcbResponse<EcomPurchaseFlowResponsePayload>
{
    public EcbFlowGetResponse(long id, RetroResponseCode responseCode, EcomPurchaseFlowResponsePayload response)
    {
        super(id, responseCode, response);
    }
}
