/*
 * Response event carrying a decode-JWT payload. The constructor only forwards the request id, the
 * RetroResponseCode and the payload to EcbResponse, and adds no state.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbDecodeJwtResponse extends EcbResponse<EcomDecodeJwtResponsePayload> {
    public EcbDecodeJwtResponse(long id, RetroResponseCode responseCode, EcomDecodeJwtResponsePayload decodeJwtResponsePayload) {
        super(id, responseCode, decodeJwtResponsePayload);
    }
}
