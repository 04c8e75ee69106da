/*
 * Models discount-account validation. The constructor passes "validateDiscountAccount" and the
 * params to the login-signed base, and getRetrofitCall routes this object to the service's
 * validateDiscountAccount method, with the response carrying a UserProfileValidateResult.
 */
package com.samsung.ecom.net.userprofile.api.request;

import com.samsung.ecom.net.userprofile.api.base.UserProfileLoginSignedRequest;
import com.samsung.ecom.net.userprofile.api.params.UserProfileValidateParams;
import com.samsung.ecom.net.userprofile.api.result.UserProfileValidateResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.userprofile.UserProfileService;

import retrofit2.Call;

public class UserProfileValidateRequest extends UserProfileLoginSignedRequest<UserProfileValidateParams, UserProfileValidateResult> {

    private String countryCode;

    public UserProfileValidateRequest(UserProfileValidateParams param) {
        super("validateDiscountAccount",param);
    }

    @Override
    protected Call<JsonRpcResponse<UserProfileValidateResult>> getRetrofitCall() {
        // When UserProfileConfig has no service, null is returned in place of a Call, and the
        // caller must check for it.
        UserProfileService api = UserProfileConfig.getApiService();
        if(api !=null)
            return api.validateDiscountAccount(this);
        else
            return null;
    }
}
