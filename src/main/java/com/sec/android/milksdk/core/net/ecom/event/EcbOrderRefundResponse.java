/*
 * Response event for an order refund, whose EcomOrderRefundResult payload is forwarded together
 * with the request id and response code to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderRefundResponse extends EcbResponse<EcomOrderRefundResult>
{
    public EcbOrderRefundResponse(long id, RetroResponseCode rc, EcomOrderRefundResult response)
    {
        super(id, rc, response);

    }
}
