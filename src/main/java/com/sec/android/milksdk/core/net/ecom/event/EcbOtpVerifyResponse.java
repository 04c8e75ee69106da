/*
 * Wraps an EcomOtpVerifyResponse in the EcbResponse shape with elapsed time and status code;
 * nothing is added or checked here.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOtpVerifyResponse extends EcbResponse<EcomOtpVerifyResponse> {

    public EcbOtpVerifyResponse(long elapsedTime,
                                RetroResponseCode status,
                                EcomOtpVerifyResponse result) {
        super(elapsedTime, status, result);
    }
}
