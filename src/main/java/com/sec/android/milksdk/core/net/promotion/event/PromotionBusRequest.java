package com.sec.android.milksdk.core.net.promotion.event;

import com.sec.android.milksdk.core.net.promotion.base.PromotionInput;

import lib.ecom.client.core.net.bus.event.base.model.EcbRequest;

/**
 * Bus request that wraps any promotion input.
 */
public class PromotionBusRequest extends EcbRequest<PromotionInput> {
    public PromotionBusRequest(final PromotionInput request) {
        super(request);
    }
}
