/*
 * Promotion response whose payload is a KryptonPromotion, bound to the request given.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonPromotion;

public class KryptonPromotionResponseEvent extends KryptonResponseEvent<KryptonPromotion> {

    public KryptonPromotionResponseEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }
}
