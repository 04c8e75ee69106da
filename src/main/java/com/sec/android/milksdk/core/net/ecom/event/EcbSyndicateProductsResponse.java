/*
 * Response event for syndicated products; elapsed time, status code and
 * EcomSyndicateResponsePayload are forwarded to EcbResponse as given, with no added fields or
 * validation.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbSyndicateProductsResponse extends EcbResponse<EcomSyndicateResponsePayload> {

    public EcbSyndicateProductsResponse(long elapsedTime,
                                        RetroResponseCode status,
                                        EcomSyndicateResponsePayload result) {
        super(elapsedTime, status, result);
    }
}
