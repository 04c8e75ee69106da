package com.samsung.ecom.net.userdata.api.base;

import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcRequest;

import com.samsung.ecom.net.userdata.UserDataApiHolder;

/**
 * Plain JSON-RPC request with no signing or token; the server URL is read once at construction.
 */
public abstract class UserDataRequest<ParamsType, ResultType> extends JsonRpcRequest<ParamsType, ResultType> {
    /**
     * Instantiates a new User data request.
     *
     * @param method the method
     * @param params the params
     */
    public UserDataRequest(String method, ParamsType params) {
        super(UserDataApiHolder.getServerUrl(), method, params);
    }


}
