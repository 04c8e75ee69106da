/*
 * Wraps an EcomOtpInitResponse as a bus response, passing elapsed time, status code and result
 * straight to EcbResponse without checking them.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOtpInitResponse extends EcbResponse<EcomOtpInitResponse> {

    public EcbOtpInitResponse(long elapsedTime,
                              RetroResponseCode status,
                              EcomOtpInitResponse result) {
        super(elapsedTime, status, result);
    }
}
