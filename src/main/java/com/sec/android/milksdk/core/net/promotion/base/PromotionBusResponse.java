/*
 * Base for promotion responses sent on the bus. It fixes the response code to RetroResponseCode
 * and the input to PromotionInput, and leaves the result type open.
 */
package com.sec.android.milksdk.core.net.promotion.base;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import com.sec.android.milksdk.core.net.BusResponse;

public abstract class PromotionBusResponse<ResultType> extends BusResponse<ResultType, RetroResponseCode, PromotionInput> {

    public PromotionBusResponse(long requestNo, RetroResponseCode responseCode, ResultType response) {
        super(requestNo, responseCode, response);
    }
}
