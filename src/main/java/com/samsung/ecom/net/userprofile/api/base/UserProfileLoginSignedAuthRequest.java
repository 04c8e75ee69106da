/*
 * Signed, token-carrying user-profile request that signs with the login key instead of the default
 * key. Everything else, including the API version "2.0", comes from UserProfileSignedAuthRequest.
 */
package com.samsung.ecom.net.userprofile.api.base;

import com.samsung.ecom.net.userprofile.UserProfileAuthProvider;

public abstract class UserProfileLoginSignedAuthRequest<ParamsType extends UserProfileSignedParams,ResultType> extends UserProfileSignedAuthRequest<ParamsType,ResultType> {

    public UserProfileLoginSignedAuthRequest(String method, ParamsType params) {
        super(method, params);
    }

    @Override
    protected String getKey() {
        return UserProfileAuthProvider.getLoginKey();
    }
}
