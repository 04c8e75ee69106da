/*
 * Response whose payload is a KryptonOtpVerifyResponse, bound to the request passed in.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonOtpVerifyResponse;

public class KryptonOtpVerifyResponseEvent extends KryptonResponseEvent<KryptonOtpVerifyResponse> {
    public KryptonOtpVerifyResponseEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }
}
