/*
 * Models the create-profile operation. The constructor gives the login-signed base the literal
 * "createprofile" and the caller's params, and getRetrofitCall turns this object into a Retrofit
 * call whose response carries a UserProfileCreateProfileResult.
 */
package com.samsung.ecom.net.userprofile.api.request;

import com.samsung.ecom.net.userprofile.api.base.UserProfileLoginSignedRequest;
import com.samsung.ecom.net.userprofile.api.params.UserProfileCreateProfileParams;
import com.samsung.ecom.net.userprofile.api.result.UserProfileCreateProfileResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.userprofile.UserProfileService;

import retrofit2.Call;

public class UserProfileCreateProfileRequest extends UserProfileLoginSignedRequest<UserProfileCreateProfileParams, UserProfileCreateProfileResult> {

    public UserProfileCreateProfileRequest(UserProfileCreateProfileParams param) {
        super("createprofile", param);
    }

    @Override
    protected Call<JsonRpcResponse<UserProfileCreateProfileResult>> getRetrofitCall() {
        // The service is fetched from UserProfileConfig on every call; if it is null, null is
        // returned in place of a Call, so whoever invokes getRetrofitCall must check before
        // executing it.
        UserProfileService api = UserProfileConfig.getApiService();
        if(api !=null )
            return api.createProfile(this);
        else
            return null;
    }

}
