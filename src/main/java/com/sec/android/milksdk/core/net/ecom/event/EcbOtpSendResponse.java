/*
 * Bus response event for an OTP send call: elapsed time, status code and send payload go unchanged
 * to EcbResponse, and no fields are added.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOtpSendResponse extends EcbResponse<EcomOtpSendResponsePayload> {

    public EcbOtpSendResponse(long elapsedTime,
                              RetroResponseCode status,
                              EcomOtpSendResponsePayload result) {
        super(elapsedTime, status, result);
    }
}
