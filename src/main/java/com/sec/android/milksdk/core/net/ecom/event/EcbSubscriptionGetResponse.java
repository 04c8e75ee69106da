/*
 * Response event whose result is an ArrayList of subscription payloads, so subscribers get a
 * concrete list type; elapsed time, status and list reach EcbResponse unchanged, and null is not
 * rejected.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionPayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import java.util.ArrayList;

public class EcbSubscriptionGetResponse extends EcbResponse<ArrayList<EcomSubscriptionPayload>> {

    public EcbSubscriptionGetResponse(long elapsedTime,
                                      RetroResponseCode status,
                                      ArrayList<EcomSubscriptionPayload> result) {
        super(elapsedTime, status, result);
    }
}
