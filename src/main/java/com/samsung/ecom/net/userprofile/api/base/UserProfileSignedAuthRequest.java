/*
 * Base for user-profile calls that are both signed and carry an access token. Its hooks supply
 * what the signing base needs: the Gson from UserProfileConfig, the key, token and
 * stable-stringify flag from UserProfileAuthProvider, a Long timestamp from ServerClock, fixed app
 * and partner ids, and the "md5" algorithm name.
 */
package com.samsung.ecom.net.userprofile.api.base;

import com.google.gson.Gson;
import com.samsung.ecom.net.util.retro.jsonrpc.request.SignedAuthRequest;

import com.samsung.ecom.net.userprofile.UserProfileAuthProvider;
import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.util.ServerClock;

public abstract class UserProfileSignedAuthRequest<ParamsType extends UserProfileSignedParams,ResultType> extends SignedAuthRequest<Long,ParamsType,ResultType> {

    public UserProfileSignedAuthRequest(String method, ParamsType params) {
        super(UserProfileConfig.getBaseUrl(), method, params);
        // Every signed-auth user-profile call uses version "2.0"; subclasses inherit it.
        mApiVersion = "2.0";
    }

    @Override
    protected final Gson getGson() {
        return UserProfileConfig.getGson();
    }

    @Override
    protected String getKey() {
        return UserProfileAuthProvider.getKey();
    }

    @Override
    protected boolean isJsonStableStringify() {
        return UserProfileAuthProvider.jsonStableStringify;
    }

    @Override
    protected String getAccessToken() {
        return UserProfileAuthProvider.getAccessToken();
    }

    @Override
    protected Long getTime() {
        return ServerClock.now();
    }

    @Override
    protected String getAppId() {
        return "YOUR_APP_ID";
    }

    @Override
    protected String getPartnerId() {
        return "YOUR_PARTNER_ID";
    }

    @Override
    protected String getSignatureAlgorithm() {
        return "md5";
    }
}
