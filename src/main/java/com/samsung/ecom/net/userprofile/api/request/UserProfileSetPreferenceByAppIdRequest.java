/*
 * Models writing preferences by app id. It builds on UserProfileSignedAuthRequest, handing it
 * "setpreferencebyappid" and the params, and getRetrofitCall passes this request object to the
 * service's setPreferenceByAppId method.
 */
package com.samsung.ecom.net.userprofile.api.request;

import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedAuthRequest;
import com.samsung.ecom.net.userprofile.api.params.UserProfileSetPreferenceByAppIdParams;
import com.samsung.ecom.net.userprofile.api.result.UserProfileSetPreferenceByAppIdResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.userprofile.UserProfileService;

import retrofit2.Call;

public class UserProfileSetPreferenceByAppIdRequest extends UserProfileSignedAuthRequest<UserProfileSetPreferenceByAppIdParams, UserProfileSetPreferenceByAppIdResult> {

    public UserProfileSetPreferenceByAppIdRequest(UserProfileSetPreferenceByAppIdParams param) {
        super("setpreferencebyappid", param);
    }

    @Override
    protected Call<JsonRpcResponse<UserProfileSetPreferenceByAppIdResult>> getRetrofitCall() {
        // The service is looked up on each call; when it is null the method returns null instead
        // of a Call, so the caller must handle that before executing.
        UserProfileService api = UserProfileConfig.getApiService();
        if (api !=null )
            return api.setPreferenceByAppId(this);
        else
            return null;
    }

}
