/*
 * Response event for the exchange transaction call; the constructor forwards elapsed time, status
 * code and EcomExchangeResponsePayload to EcbResponse and declares no state of its own.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomExchangeResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbTransactionForExchangeResponse extends EcbResponse<EcomExchangeResponsePayload> {

    public EcbTransactionForExchangeResponse(long elapsedTime,
                                             RetroResponseCode status,
                                             EcomExchangeResponsePayload result) {
        super(elapsedTime, status, result);
    }
}
