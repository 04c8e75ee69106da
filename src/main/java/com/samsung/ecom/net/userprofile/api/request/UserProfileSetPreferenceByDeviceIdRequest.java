/*
 * Models writing preferences by device id. It builds on UserProfileSignedAuthRequest, handing it
 * "setpreferencebydeviceid" and the params, and getRetrofitCall passes this request object to the
 * service's setPreferenceByDeviceId method.
 */
package com.samsung.ecom.net.userprofile.api.request;

import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedAuthRequest;
import com.samsung.ecom.net.userprofile.api.params.UserProfileSetPreferenceByDeviceIdParams;
import com.samsung.ecom.net.userprofile.api.result.UserProfileSetPreferenceByDeviceIdResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.userprofile.UserProfileService;

import retrofit2.Call;

public class UserProfileSetPreferenceByDeviceIdRequest extends UserProfileSignedAuthRequest<UserProfileSetPreferenceByDeviceIdParams, UserProfileSetPreferenceByDeviceIdResult> {

    public UserProfileSetPreferenceByDeviceIdRequest(UserProfileSetPreferenceByDeviceIdParams param) {
        super("setpreferencebydeviceid", param);
    }

    @Override
    protected Call<JsonRpcResponse<UserProfileSetPreferenceByDeviceIdResult>> getRetrofitCall() {
        // The Retrofit call is only built here, not executed; a null service from
        // UserProfileConfig makes this return null, which the caller must check for.
        UserProfileService api = UserProfileConfig.getApiService();
        if (api !=null)
            return api.setPreferenceByDeviceId(this);
        else
            return null;
    }

}
