/*
 * Response event for carrier activation of an order, wrapping the EcomCarrierActivationInfo
 * payload together with the request id and RetroResponseCode in EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCarrierActivationInfo;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderCarrierActivateResponse extends EcbResponse<EcomCarrierActivationInfo>
{
    public EcbOrderCarrierActivateResponse(long id, RetroResponseCode rc, EcomCarrierActivationInfo response)
    {
        super(id, rc, response);
    }
}
