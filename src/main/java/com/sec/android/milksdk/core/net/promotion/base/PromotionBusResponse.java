package com.sec.android.milksdk.core.net.promotion.base;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import lib.ecom.client.core.net.bus.event.base.model.EcbResponse;

/**
 * Base for promotion responses that carry a request number, a Retro response code and a typed
 * result.
 */
public abstract class PromotionBusResponse<ResultType> extends EcbResponse<ResultType, RetroResponseCode, PromotionInput> {

    public PromotionBusResponse(long requestNo, RetroResponseCode responseCode, ResultType response) {
        super(requestNo, responseCode, response);
    }
}
