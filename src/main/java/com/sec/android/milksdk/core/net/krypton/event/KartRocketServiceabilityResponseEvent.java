package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KartRocketServiceabilityResponse;

/**
 * KartRocketServiceabilityResponseEvent is a type of KryptonResponseEvent that notifies about KartRocket
 * serviceability data.
 *
 */
public class KartRocketServiceabilityResponseEvent extends KryptonResponseEvent<KartRocketServiceabilityResponse> {

    /**
     * The response is tied to its request through the parent class. The payload is a
     * serviceability response.
     */
    public KartRocketServiceabilityResponseEvent(KryptonRequestEvent requestEvent) {

        super(requestEvent);
    }
}
