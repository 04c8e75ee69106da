/*
 * Models reading preferences by app id. It extends UserProfileSignedAuthRequest rather than the
 * login-signed base, handing it "getpreferencebyappid" and the params, and getRetrofitCall passes
 * this object to the service's getPreferenceByAppId method.
 */
package com.samsung.ecom.net.userprofile.api.request;

import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedAuthRequest;
import com.samsung.ecom.net.userprofile.api.params.UserProfileGetPreferenceByAppIdParams;
import com.samsung.ecom.net.userprofile.api.result.UserProfileGetPreferenceByAppIdResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.userprofile.UserProfileService;

import retrofit2.Call;

public class UserProfileGetPreferenceByAppIdRequest extends UserProfileSignedAuthRequest<UserProfileGetPreferenceByAppIdParams, UserProfileGetPreferenceByAppIdResult> {

    public UserProfileGetPreferenceByAppIdRequest(UserProfileGetPreferenceByAppIdParams param) {
        super("getpreferencebyappid", param);
    }

    @Override
    protected Call<JsonRpcResponse<UserProfileGetPreferenceByAppIdResult>> getRetrofitCall() {
        // While UserProfileConfig has no service, this returns null instead of a Call, so the
        // caller must handle a missing Call before executing anything.
        UserProfileService api = UserProfileConfig.getApiService();
        if (api !=null)
            return api.getPreferenceByAppId(this);
        else
            return null;
    }

}
