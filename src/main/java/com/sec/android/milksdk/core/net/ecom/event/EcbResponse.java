/*
 * Common base for these response events: fixes the BusResponse status type to RetroResponseCode
 * and input type to EcbInput, leaving the result type open.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import com.sec.android.milksdk.core.net.BusResponse;

public abstract class EcbResponse<ResultType> extends BusResponse<ResultType, RetroResponseCode, EcbInput> {

    public EcbResponse(long elapsedTime, RetroResponseCode status, ResultType result) {
        super(elapsedTime, status, result);
    }
}
