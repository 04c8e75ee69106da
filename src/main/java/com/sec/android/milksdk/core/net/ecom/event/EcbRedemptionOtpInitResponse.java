/*
 * Bus response event for starting a redemption OTP: the constructor forwards elapsed time, status
 * code and payload to EcbResponse, adding no fields or checks.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbRedemptionOtpInitResponse extends EcbResponse<EcomRedemptionOtpInitResponsePayload> {

    public EcbRedemptionOtpInitResponse(long elapsedTime,
                                        RetroResponseCode status,
                                        EcomRedemptionOtpInitResponsePayload result) {
        super(elapsedTime, status, result);
    }
}
