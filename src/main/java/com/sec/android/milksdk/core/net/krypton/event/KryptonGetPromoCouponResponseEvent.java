package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponResponse;

/**
 *KryptonGetPromoCouponResponseEvent is a response event with Promo COupon data received
 *
 */
public class KryptonGetPromoCouponResponseEvent extends KryptonResponseEvent<KryptonGetPromoCouponResponse> {
    /**
     * The payload is the coupon data, and the response is tied to its request through the parent
     * class.
     */
    public KryptonGetPromoCouponResponseEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }
}
