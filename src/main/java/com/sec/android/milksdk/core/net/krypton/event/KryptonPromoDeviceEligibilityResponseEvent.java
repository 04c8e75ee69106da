/*
 * Eligibility response that adds a cardId field, not set by the constructor, beside the typed
 * eligibility payload.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonPromoDeviceEligibilityResponse;

public class KryptonPromoDeviceEligibilityResponseEvent extends KryptonResponseEvent<KryptonPromoDeviceEligibilityResponse> {
    public String cardId;
    public KryptonPromoDeviceEligibilityResponseEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }
}
