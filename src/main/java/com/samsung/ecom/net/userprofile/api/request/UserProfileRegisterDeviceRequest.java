/*
 * Models device registration. The constructor passes "registerDevice" and the params to the
 * login-signed base, and getRetrofitCall builds a Retrofit call whose response carries a
 * UserProfileRegisterDeviceResult.
 */
package com.samsung.ecom.net.userprofile.api.request;

import com.samsung.ecom.net.userprofile.api.base.UserProfileLoginSignedRequest;
import com.samsung.ecom.net.userprofile.api.params.UserProfileRegisterDeviceParams;
import com.samsung.ecom.net.userprofile.api.result.UserProfileRegisterDeviceResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.userprofile.UserProfileService;

import retrofit2.Call;

public class UserProfileRegisterDeviceRequest extends UserProfileLoginSignedRequest<UserProfileRegisterDeviceParams, UserProfileRegisterDeviceResult> {

    public UserProfileRegisterDeviceRequest(UserProfileRegisterDeviceParams param) {
        super("registerDevice", param);
    }

    @Override
    protected Call<JsonRpcResponse<UserProfileRegisterDeviceResult>> getRetrofitCall() {
        // The call is only built here, not executed; when UserProfileConfig returns no service,
        // null is returned instead and the caller must check for it.
        UserProfileService api = UserProfileConfig.getApiService();
        if (api !=null)
            return api.registerDevice(this);
        else
            return null;
    }

}
