/*
 * Builds the signed JSON-RPC call that updates stored user data through the method
 * "updateuserdata". getRetrofitCall wraps this request in a call from the service held by
 * UserDataApiHolder.
 */
package com.samsung.ecom.net.userdata.api.request;

import com.samsung.ecom.net.userdata.api.base.UserDataSignedRequest;
import com.samsung.ecom.net.userdata.api.params.UserDataUpdateParams;
import com.samsung.ecom.net.userdata.api.result.UserDataUpdateResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userdata.UserDataApiHolder;
import com.samsung.ecom.net.userdata.UserDataApiService;

import retrofit2.Call;

public class UserDataUpdateRequest extends UserDataSignedRequest<UserDataUpdateParams, UserDataUpdateResult> {

    public UserDataUpdateRequest(UserDataUpdateParams params) {
        super("updateuserdata", params);
    }

    @Override
    protected Call<JsonRpcResponse<UserDataUpdateResult>> getRetrofitCall() {
        UserDataApiService service = UserDataApiHolder.getService();
        // Yields null if the holder has no service yet; no call is created until a service is
        // registered.
        return service != null ? service.updateUserData(this) : null;
    }
}
