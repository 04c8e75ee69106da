/*
 * Response whose payload is a KryptonOtpInitResponse, bound to the request passed in.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonOtpInitResponse;

public class KryptonOtpInitResponseEvent extends KryptonResponseEvent<KryptonOtpInitResponse> {
    public KryptonOtpInitResponseEvent (KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }
}
