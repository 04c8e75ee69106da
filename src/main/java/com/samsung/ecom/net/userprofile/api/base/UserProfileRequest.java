/*
 * Base for plain, unsigned user-profile JSON-RPC calls; it only binds each request to
 * UserProfileConfig's base URL at construction.
 */
package com.samsung.ecom.net.userprofile.api.base;

import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcRequest;

import com.samsung.ecom.net.userprofile.UserProfileConfig;

public abstract class UserProfileRequest<ParamsType,ResultType> extends JsonRpcRequest<ParamsType,ResultType> {

    public UserProfileRequest(String method, ParamsType params) {
        super(UserProfileConfig.getBaseUrl(), method, params);
    }
}
