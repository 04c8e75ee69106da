/*
 * Response event for checking carrier activation status. The EcomCarrierActivationStatusInfo,
 * request id and response code are forwarded to EcbResponse with nothing added.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCarrierActivationStatusInfo;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderCarrierActivateStatusResponse extends EcbResponse<EcomCarrierActivationStatusInfo>
{
    public EcbOrderCarrierActivateStatusResponse(long id, RetroResponseCode rc, EcomCarrierActivationStatusInfo response)
    {
        super(id, rc, response);
    }
}
