/*
 * Builds the signed JSON-RPC call that inserts user data under the remote method "insertuserdata".
 * getRetrofitCall turns this request into a Retrofit call through the shared UserDataApiService.
 */
package com.samsung.ecom.net.userdata.api.request;

import com.samsung.ecom.net.userdata.api.base.UserDataSignedRequest;
import com.samsung.ecom.net.userdata.api.params.UserDataInsertParams;
import com.samsung.ecom.net.userdata.api.result.UserDataInsertResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;

import com.samsung.ecom.net.userdata.UserDataApiHolder;
import com.samsung.ecom.net.userdata.UserDataApiService;

import retrofit2.Call;

public class UserDataInsertRequest extends UserDataSignedRequest<UserDataInsertParams,UserDataInsertResult> {

    public UserDataInsertRequest(UserDataInsertParams params) {
        super("insertuserdata", params);
    }

    @Override
    protected Call<JsonRpcResponse<UserDataInsertResult>> getRetrofitCall() {
        UserDataApiService service = UserDataApiHolder.getService();
        // Returns null rather than a call while UserDataApiHolder has no service, so callers must
        // not assume a call object exists.
        return service != null ? service.insertUserData(this) : null;
    }
}
