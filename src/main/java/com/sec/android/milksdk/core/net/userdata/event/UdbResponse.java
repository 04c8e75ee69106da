package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

import shared.platform.core.base.net.bus.component.common.event.EcbResponseBase;

/**
 * Common base for user-data responses; the error type is always JsonRpcError and the input type is
 * always UdbInput.
 */
public abstract class UdbResponse<ResultType> extends EcbResponseBase<ResultType, JsonRpcError, UdbInput> {
    public UdbResponse(long id, JsonRpcError error, ResultType data) {
        super(id, error, data);
    }
}
