/*
 * Response event for a subscription cancel call, carrying an EcomSubscriptionParentPayload; the
 * constructor passes elapsed time, status and payload to EcbResponse and keeps nothing else.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionParentPayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbSubscriptionCancelResponse extends EcbResponse<EcomSubscriptionParentPayload> {

    public EcbSubscriptionCancelResponse(long elapsedTime,
                                         RetroResponseCode status,
                                         EcomSubscriptionParentPayload result) {
        super(elapsedTime, status, result);
    }
}
