/*
 * Builds the signed JSON-RPC call that deletes stored user data. The constructor fixes the remote
 * method name to "deleteuserdata", and getRetrofitCall supplies the Retrofit call that the
 * inherited send runs.
 */
package com.samsung.ecom.net.userdata.api.request;

import com.samsung.ecom.net.userdata.api.base.UserDataSignedRequest;
import com.samsung.ecom.net.userdata.api.params.UserDataDeleteParams;
import com.samsung.ecom.net.userdata.api.result.UserDataDeleteResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userdata.UserDataApiHolder;
import com.samsung.ecom.net.userdata.UserDataApiService;

import retrofit2.Call;

public class UserDataDeleteRequest extends UserDataSignedRequest<UserDataDeleteParams,UserDataDeleteResult> {
    public UserDataDeleteRequest(UserDataDeleteParams params) {
        super("deleteuserdata", params);
    }

    @Override
    protected Call<JsonRpcResponse<UserDataDeleteResult>> getRetrofitCall() {
        UserDataApiService service = UserDataApiHolder.getService();
        // With no service registered in UserDataApiHolder this yields null instead of a call, so
        // no request is built before the service is set up.
        return service != null ? service.deleteUserData(this) : null;
    }
}
