/*
 * Carries a list of postal-code lookup payloads as one bus response; the list itself is the
 * result, so a null or empty list passes untouched to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomPDPPostalCodeLookupResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import java.util.List;

public class EcbPDPPostalCodeLookupResponse extends EcbResponse<List<EcomPDPPostalCodeLookupResponsePayload>> {

    public EcbPDPPostalCodeLookupResponse(long elapsedTime,
                                          RetroResponseCode status,
                                          List<EcomPDPPostalCodeLookupResponsePayload> result) {
        super(elapsedTime, status, result);
    }
}
