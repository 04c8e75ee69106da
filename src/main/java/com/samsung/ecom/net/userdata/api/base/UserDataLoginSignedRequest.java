/*
 * Signed user-data request without an access token that signs with the login key from UserDataKeys
 * instead of the general key. Everything else is inherited from UserDataSignedRequest.
 */
package com.samsung.ecom.net.userdata.api.base;

import com.samsung.ecom.net.userdata.UserDataKeys;

public abstract class UserDataLoginSignedRequest<ParamsType extends UserDataSignedParams, ResultType>
        extends UserDataSignedRequest<ParamsType, ResultType> {

    public UserDataLoginSignedRequest(String method, ParamsType params) {
        super(method, params);
    }

    @Override
    protected String getKey() {
        return UserDataKeys.getLoginKey();
    }
}
