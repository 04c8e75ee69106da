/*
 * Base for JSON-RPC requests that carry an access token but no signature. The server URL comes
 * from UserDataApiHolder when the request is built, and the token comes from UserDataKeys when the
 * parent class asks for it.
 */
package com.samsung.ecom.net.userdata.api.base;

import com.samsung.ecom.net.util.retro.jsonrpc.request.AuthRequest;

import com.samsung.ecom.net.userdata.UserDataApiHolder;
import com.samsung.ecom.net.userdata.UserDataKeys;

public abstract class UserDataAuthRequest<ParamsType, ResultType> extends AuthRequest<ParamsType, ResultType> {

    public UserDataAuthRequest(String method, ParamsType params) {
        super(UserDataApiHolder.getServerUrl(), method, params);
    }

    @Override
    protected String getAccessToken() {
        return UserDataKeys.getAccessToken();
    }
}
