/*
 * Response carrying the products matched to a credit line, bound to the request passed to the
 * constructor.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonGetProductsByCreditLineResponsePayload;

public class KryptonGetProductsByCreditLineResponseEvent extends
        KryptonResponseEvent<KryptonGetProductsByCreditLineResponsePayload> {

    public KryptonGetProductsByCreditLineResponseEvent(KryptonRequestEvent request) {
        super(request);
    }
}
