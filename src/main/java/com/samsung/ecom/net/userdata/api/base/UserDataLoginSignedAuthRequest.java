/*
 * Signed, authenticated user-data request that signs with the login key from UserDataKeys instead
 * of the general key. Everything else is inherited from UserDataSignedAuthRequest.
 */
package com.samsung.ecom.net.userdata.api.base;

import com.samsung.ecom.net.userdata.UserDataKeys;

public abstract class UserDataLoginSignedAuthRequest<ParamsType extends UserDataSignedParams, ResultType>
        extends UserDataSignedAuthRequest<ParamsType, ResultType> {

    public UserDataLoginSignedAuthRequest(String method, ParamsType params) {
        super(method, params);
    }

    @Override
    protected String getKey() {
        return UserDataKeys.getLoginKey();
    }
}
