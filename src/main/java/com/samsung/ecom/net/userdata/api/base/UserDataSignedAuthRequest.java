/*
 * Base for user-data JSON-RPC requests that are both signed and authenticated. It supplies
 * SignedAuthRequest with the server URL, a Long timestamp from ServerClock, and the signing key
 * and access token from UserDataKeys. It also supplies the shared Gson, the app and partner IDs,
 * "md5" as the signature algorithm, and the stable-stringify flag. Unlike UserDataSignedRequest,
 * it does not set `mApiVersion`.
 */
package com.samsung.ecom.net.userdata.api.base;

import com.google.gson.Gson;
import com.samsung.ecom.net.util.retro.jsonrpc.request.SignedAuthRequest;

import com.samsung.ecom.net.userdata.UserDataApiHolder;
import com.samsung.ecom.net.userdata.UserDataKeys;
import com.samsung.ecom.net.util.ServerClock;

public abstract class UserDataSignedAuthRequest<ParamsType extends UserDataSignedParams, ResultType>
        extends SignedAuthRequest<Long, ParamsType, ResultType> {

    public UserDataSignedAuthRequest(String method, ParamsType params) {
        super(UserDataApiHolder.getServerUrl(), method, params);
    }

    @Override
    protected Long getTime() {
        return ServerClock.now();
    }

    @Override
    protected String getKey() {
        return UserDataKeys.getKey();
    }

    @Override
    protected final Gson getGson() {
        return UserDataApiHolder.getGson();
    }

    @Override
    protected String getAccessToken() {
        return UserDataKeys.getAccessToken();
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

    @Override
    protected boolean isJsonStableStringify() {
        return UserDataKeys.JSON_STABLE_STRINGIFY;
    }
}
