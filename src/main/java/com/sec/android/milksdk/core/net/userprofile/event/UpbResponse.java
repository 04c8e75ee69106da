package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

import app.store.sdk.core.net.rpc.bus.event.base.EcbResponse;

/**
 * Common base for user profile responses, fixing the error type to JsonRpcError and the input type
 * to UpbInput.
 */
public abstract class UpbResponse<ResultType> extends EcbResponse<ResultType, JsonRpcError, UpbInput> {
    public UpbResponse(long sequenceId, JsonRpcError error, ResultType result) {
        super(sequenceId, error, result);
    }
}
