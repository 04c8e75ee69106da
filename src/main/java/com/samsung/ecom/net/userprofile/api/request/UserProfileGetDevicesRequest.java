/*
 * Models the device-list operation. The constructor passes "getDevices" and the params to the
 * login-signed base, and getRetrofitCall sends this request object itself through the shared
 * service's getDevices method.
 */
package com.samsung.ecom.net.userprofile.api.request;

import com.samsung.ecom.net.userprofile.api.base.UserProfileLoginSignedRequest;
import com.samsung.ecom.net.userprofile.api.model.UserProfileGetDevicesContainer;
import com.samsung.ecom.net.userprofile.api.params.UserProfileGetDevicesParams;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.userprofile.UserProfileService;

import java.util.List;

import retrofit2.Call;

/**
 * The result type argument is a List of containers rather than a single result object, and it must
 * match the JsonRpcResponse type that getRetrofitCall returns.
 */
public class UserProfileGetDevicesRequest extends UserProfileLoginSignedRequest<UserProfileGetDevicesParams, List<UserProfileGetDevicesContainer>> {

    public UserProfileGetDevicesRequest(UserProfileGetDevicesParams param) {
        super("getDevices", param);
    }

    @Override
    protected Call<JsonRpcResponse<List<UserProfileGetDevicesContainer>>> getRetrofitCall() {
        // A null service yields a null Call rather than an exception, so callers must handle that
        // case.
        UserProfileService api = UserProfileConfig.getApiService();
        if(api !=null )
            return api.getDevices(this);
        else
            return null;
    }
}
