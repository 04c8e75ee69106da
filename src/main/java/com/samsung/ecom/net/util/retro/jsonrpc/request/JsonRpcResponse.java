package com.samsung.ecom.net.util.retro.jsonrpc.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

/**
 * JSON-RPC response which holds the parsed result or error.
 */
public class JsonRpcResponse<ResultType>
        extends JsonRpc {

    /**
     * JSON-RPC result object.
     */
    @Expose
    public ResultType result = null;

    /**
     * JSON-RPC error object.
     */
    @Expose
    public JsonRpcError error = null;


    /**
     * Not used; always returns null.
     */
    @Override
    protected Gson getGson() {
        return null;
    }

}
