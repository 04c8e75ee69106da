/*
 * Models the profile-login operation and keeps the credentials it returns. The constructor passes
 * "profilelogin" and the params to the login-signed base, and getRetrofitCall builds the call
 * through the shared service. After a success, onSuccess copies the access secret and access token
 * from the result into UserProfileAuthProvider.
 */
package com.samsung.ecom.net.userprofile.api.request;

import com.samsung.ecom.net.userprofile.api.base.UserProfileLoginSignedRequest;
import com.samsung.ecom.net.userprofile.api.params.UserProfileProfileLoginParams;
import com.samsung.ecom.net.userprofile.api.result.UserProfileProfileLoginResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userprofile.UserProfileAuthProvider;
import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.userprofile.UserProfileService;

import retrofit2.Call;

public class UserProfileProfileLoginRequest extends UserProfileLoginSignedRequest<UserProfileProfileLoginParams, UserProfileProfileLoginResult> {

    public UserProfileProfileLoginRequest(UserProfileProfileLoginParams param) {
        super("profilelogin", param);
    }

    @Override
    protected Call<JsonRpcResponse<UserProfileProfileLoginResult>> getRetrofitCall() {
        // As with the other requests, a null service from UserProfileConfig produces a null Call.
        UserProfileService api = UserProfileConfig.getApiService();
        if ( api != null)
            return api.profileLogin(this);
        else
            return null;
    }

    @Override
    protected void onSuccess() {
        // The base success handling runs first, and only then are the credentials stored.
        super.onSuccess();
        // With a null result neither setter is called, so this method leaves whatever the provider
        // already held unchanged.
        if(mResult != null) {
            UserProfileAuthProvider.setAccessSecret(mResult.getAccessSecret());
            UserProfileAuthProvider.setAccessToken(mResult.getAccessToken());
        }
    }

}
