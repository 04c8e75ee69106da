/*
 * Models report submission on top of UserProfileReportSignedRequest rather than the login-signed
 * or auth-signed bases. The constructor passes "report" and the params to that base, and
 * getRetrofitCall hands this object to the service's report method.
 */
package com.samsung.ecom.net.userprofile.api.request;

import com.samsung.ecom.net.userprofile.api.base.UserProfileReportSignedRequest;
import com.samsung.ecom.net.userprofile.api.params.UserProfileSendReportsParams;
import com.samsung.ecom.net.userprofile.api.result.UserProfileSendReportsResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userprofile.UserProfileConfig;
import com.samsung.ecom.net.userprofile.UserProfileService;

import retrofit2.Call;

public class UserProfileSendReportsRequest extends UserProfileReportSignedRequest<UserProfileSendReportsParams, UserProfileSendReportsResult> {

    public UserProfileSendReportsRequest(UserProfileSendReportsParams params) {
        super("report", params);
    }

    @Override
    protected Call<JsonRpcResponse<UserProfileSendReportsResult>> getRetrofitCall() {
        // If UserProfileConfig has no service, null is returned and no call is built.
        UserProfileService api = UserProfileConfig.getApiService();
        if (api != null)
            return api.report(this);
        else
            return null;
    }

}
