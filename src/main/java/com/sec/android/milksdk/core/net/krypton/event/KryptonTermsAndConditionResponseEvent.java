/*
 * Response event whose payload is a list of KryptonTnCResponse items; the constructor only
 * forwards the request, so the base copies its transaction id and tag and leaves response null.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonTnCResponse;

import java.util.List;

public class KryptonTermsAndConditionResponseEvent extends KryptonResponseEvent<List<KryptonTnCResponse>> {
    //====================================================================================================================
    // PUBLIC - Constructors
    //====================================================================================================================
    public KryptonTermsAndConditionResponseEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }

}
