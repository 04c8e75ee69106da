package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonGetAPIVersionResponsePayload;

/**
 *KryptonGetAPIVersionResultEvent is a response event with API version list received.
 *
 */
public class KryptonGetAPIVersionResultEvent extends KryptonResponseEvent<KryptonGetAPIVersionResponsePayload>  {
    /**
     * The payload is the API version list, and the response is tied to its request through the
     * parent class.
     */
    public KryptonGetAPIVersionResultEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }
}
