/*
 * Base for user-profile calls that carry an access token but no signature. It points every request
 * at UserProfileConfig's base URL and asks UserProfileAuthProvider for the token on each
 * getAccessToken call.
 */
package com.samsung.ecom.net.userprofile.api.base;

import com.samsung.ecom.net.util.retro.jsonrpc.request.AuthRequest;

import com.samsung.ecom.net.userprofile.UserProfileAuthProvider;
import com.samsung.ecom.net.userprofile.UserProfileConfig;

public abstract class UserProfileAuthRequest<ParamsType, ResultType> extends AuthRequest<ParamsType,ResultType> {

    public UserProfileAuthRequest(String method, ParamsType params) {
        super(UserProfileConfig.getBaseUrl(), method, params);
    }

    @Override
    protected String getAccessToken() {
        return UserProfileAuthProvider.getAccessToken();
    }
}
