/*
 * Bus response event carrying an OTP validate payload; the constructor forwards elapsed time,
 * status code and payload to EcbResponse as given and adds no state.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOtpValidateResponse extends EcbResponse<EcomOtpValidateResponsePayload> {

    public EcbOtpValidateResponse(long elapsedTime,
                                  RetroResponseCode status,
                                  EcomOtpValidateResponsePayload result) {
        super(elapsedTime, status, result);
    }
}
