/*
 * Base for signed user-data JSON-RPC requests sent without an access token. It supplies
 * SignedRequest with the server URL, a Long timestamp from ServerClock, the signing key from
 * UserDataKeys, the shared Gson, the app and partner IDs, "md5" as the algorithm, and the
 * stable-stringify flag.
 */
package com.samsung.ecom.net.userdata.api.base;

import com.google.gson.Gson;
import com.samsung.ecom.net.util.retro.jsonrpc.request.SignedRequest;

import com.samsung.ecom.net.userdata.UserDataApiHolder;
import com.samsung.ecom.net.userdata.UserDataKeys;
import com.samsung.ecom.net.util.ServerClock;

public abstract class UserDataSignedRequest<ParamsType extends UserDataSignedParams, ResultType>
        extends SignedRequest<Long, ParamsType, ResultType> {

    public UserDataSignedRequest(String method, ParamsType params) {
        super(UserDataApiHolder.getServerUrl(), method, params);
        // This is set after `super` returns, so it replaces whatever the parent constructor left
        // in `mApiVersion`.
        mApiVersion = "1.0";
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
