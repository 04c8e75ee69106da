package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonEppAttInvokeResult;

/**
 *KryptonEppAttInvokeApiResponseEvent is a response event with the EPP ATT invoke result received.
 *
 */
public class KryptonEppAttInvokeApiResponseEvent extends KryptonResponseEvent<KryptonEppAttInvokeResult> {

    /**
     * The payload is the EPP ATT invoke result, and the response is tied to its request through
     * the parent class.
     */
    public KryptonEppAttInvokeApiResponseEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }
}
