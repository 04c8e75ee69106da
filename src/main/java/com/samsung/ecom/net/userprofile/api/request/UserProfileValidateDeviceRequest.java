/*
 * Models device validation. The constructor passes "validateDevice" and the params to the
 * login-signed base, and getRetrofitCall sends this request object through the shared service's
 * validateDevice method.
 */
package com.samsung.ecom.net.userprofile.api.request;

import com.samsung.ecom.net.userprofile.api.base.UserProfileLoginSignedRequest;
import com.samsung.ecom.net.userprofile.api.params.UserProfileValidateDeviceParams;
import com.samsung.ecom.net.userprofile.api.result.UserProfileValidateDeviceResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.userprofile.UserProfileService;

import retrofit2.Call;

public class UserProfileValidateDeviceRequest extends UserProfileLoginSignedRequest<UserProfileValidateDeviceParams, UserProfileValidateDeviceResult> {

    private String countryCode;

    public  UserProfileValidateDeviceRequest(UserProfileValidateDeviceParams param) {
        super("validateDevice",param);
    }

    @Override
    protected Call<JsonRpcResponse<UserProfileValidateDeviceResult>> getRetrofitCall() {
        // The service is fetched from UserProfileConfig on every call; a null service gives a null
        // Call rather than an exception, so callers must check the return value before executing
        // it.
        UserProfileService api = UserProfileConfig.getApiService();
        if (api !=null )
            return api.validateDevice(this);
        else
            return null;
    }
}
