/*
 * Response event whose payload is an array of EcomKartRocketResponsePayload. It only passes the
 * request uuid, response code and payload through to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom;

import com.samsung.ecom.net.ecom.api.model.EcomKartRocketResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.ecom.event.EcbResponse;

public class EcbKRResponse extends EcbResponse<EcomKartRocketResponsePayload[]> {

    public EcbKRResponse(long uuid, RetroResponseCode responseCode, EcomKartRocketResponsePayload[] payload) {
        super(uuid, responseCode, payload);
    }
}
