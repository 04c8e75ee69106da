/*
 * Pricing response whose payload is a list of KryptonPricing entries, bound to the request given.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonPricing;

import java.util.List;

public class KryptonPricingResponseEvent extends KryptonResponseEvent<List<KryptonPricing>>
{
    public KryptonPricingResponseEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }
}
