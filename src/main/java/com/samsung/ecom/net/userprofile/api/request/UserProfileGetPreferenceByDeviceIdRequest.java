/*
 * Models reading preferences by device id. It builds on UserProfileSignedAuthRequest, handing it
 * "getpreferencebydeviceid" and the params, and getRetrofitCall passes this request object to the
 * service's getPreferenceByDeviceId method.
 */
package com.samsung.ecom.net.userprofile.api.request;

import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedAuthRequest;
import com.samsung.ecom.net.userprofile.api.params.UserProfileGetPreferenceByDeviceIdParams;
import com.samsung.ecom.net.userprofile.api.result.UserProfileGetPreferenceByDeviceIdResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.userprofile.UserProfileService;

import retrofit2.Call;

public class UserProfileGetPreferenceByDeviceIdRequest extends UserProfileSignedAuthRequest<UserProfileGetPreferenceByDeviceIdParams, UserProfileGetPreferenceByDeviceIdResult> {

    public UserProfileGetPreferenceByDeviceIdRequest(UserProfileGetPreferenceByDeviceIdParams param) {
        super("getpreferencebydeviceid", param);
    }

    @Override
    protected Call<JsonRpcResponse<UserProfileGetPreferenceByDeviceIdResult>> getRetrofitCall() {
        // The Retrofit call is only built here, not executed; a null service from
        // UserProfileConfig makes this return null, which the caller has to check.
        UserProfileService api = UserProfileConfig.getApiService();
        if (api !=null)
            return api.getPreferenceByDeviceId(this);
        else
            return null;
    }

}
