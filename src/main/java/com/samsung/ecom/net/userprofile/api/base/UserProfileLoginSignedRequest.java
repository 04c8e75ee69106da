/*
 * Signed user-profile request without an access token that signs with the login key instead of the
 * default one.
 */
package com.samsung.ecom.net.userprofile.api.base;

import com.samsung.ecom.net.userprofile.UserProfileAuthProvider;

public abstract class UserProfileLoginSignedRequest<ParamsType extends UserProfileSignedParams,ResultType> extends UserProfileSignedRequest<ParamsType,ResultType> {
    public UserProfileLoginSignedRequest(String method, ParamsType params) {
        super(method, params);

        // Assigned after super() returns, so it replaces any value the base constructors set.
        mApiVersion = "2.0";
    }

    @Override
    protected String getKey() {
        return UserProfileAuthProvider.getLoginKey();
    }
}
