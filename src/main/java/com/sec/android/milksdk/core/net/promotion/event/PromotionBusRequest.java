/*
 * Wraps a PromotionInput as the payload of a bus request; its subclasses supply the body.
 */
package com.sec.android.milksdk.core.net.promotion.event;

import com.sec.android.milksdk.core.net.promotion.base.PromotionInput;

import com.sec.android.milksdk.core.net.BusRequest;

public class PromotionBusRequest extends BusRequest<PromotionInput> {
    public PromotionBusRequest(final PromotionInput request) {
        super(request);
    }
}
