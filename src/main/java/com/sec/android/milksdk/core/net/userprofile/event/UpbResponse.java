/*
 * Shared base for the typed responses: it fixes the error type to JsonRpcError and the input type
 * to UpbInput, leaving only the result type open.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

import com.sec.android.milksdk.core.net.BusResponse;

public abstract class UpbResponse<ResultType> extends BusResponse<ResultType, JsonRpcError, UpbInput> {
    /**
     * Forwards all three values to BusResponse as given.
     */
    public UpbResponse(long sequenceId, JsonRpcError error, ResultType result) {
        super(sequenceId, error, result);
    }
}
