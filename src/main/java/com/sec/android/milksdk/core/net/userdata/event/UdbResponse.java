/*
 * Common base for user-data responses, binding each result type to a JSON-RPC error and to
 * user-data inputs on the bus.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

import com.sec.android.milksdk.core.net.BusResponse;

public abstract class UdbResponse<ResultType> extends BusResponse<ResultType, JsonRpcError, UdbInput> {
    public UdbResponse(long id, JsonRpcError error, ResultType data) {
        super(id, error, data);
    }
}
