/*
 * Base response for the prize flow that fixes the code type to RetroResponseCode and the input
 * type to PrizeLogicInput, leaving only the result type open.
 */
package com.sec.android.milksdk.core.net.prizelogic.base;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import com.sec.android.milksdk.core.net.BusResponse;

public abstract class PrizeBusResponse<ResultType> extends BusResponse<ResultType, RetroResponseCode, PrizeLogicInput> {

    public PrizeBusResponse(long requestId, RetroResponseCode code, ResultType result) {
        super(requestId, code, result);
    }
}
