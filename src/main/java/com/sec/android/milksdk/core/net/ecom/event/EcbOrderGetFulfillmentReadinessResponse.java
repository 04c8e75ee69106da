/*
 * Response event whose payload is the order fulfillment readiness as a raw String, forwarded to
 * EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderGetFulfillmentReadinessResponse extends EcbResponse<String>
{
    public EcbOrderGetFulfillmentReadinessResponse(long id, RetroResponseCode rc, String response)
    {
        super(id, rc, response);
    }
}
