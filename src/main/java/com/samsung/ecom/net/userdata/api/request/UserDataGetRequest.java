/*
 * Fetches stored user data through the signed "getuserdata" JSON-RPC method and then finishes
 * decoding it. send runs the inherited request first. Only when that reports SUCCESS does it walk
 * the returned containers, parse each one's raw data string again with the request's Gson, and
 * copy the resulting map onto the original container.
 */
package com.samsung.ecom.net.userdata.api.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.ecom.net.userdata.api.base.UserDataSignedRequest;
import com.samsung.ecom.net.userdata.api.model.UserDataContainer;
import com.samsung.ecom.net.userdata.api.params.UserDataGetParams;
import com.samsung.ecom.net.userdata.api.result.UserDataGetResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcResponse;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcSendStatus;

import com.samsung.ecom.net.userdata.UserDataApiHolder;
import com.samsung.ecom.net.userdata.UserDataApiService;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;

public class UserDataGetRequest extends UserDataSignedRequest<UserDataGetParams,UserDataGetResult> {
    public UserDataGetRequest(UserDataGetParams params) {
        super("getuserdata", params);
    }

    @Override
    protected Call<JsonRpcResponse<UserDataGetResult>> getRetrofitCall() {
        UserDataApiService service = UserDataApiHolder.getService();
        // Null when UserDataApiHolder holds no service yet, so no call object exists before setup.
        return service != null ? service.getUserData(this) : null;
    }

    @Override
    public JsonRpcSendStatus send() {
        JsonRpcSendStatus response = super.send();
        if (response.equals(JsonRpcSendStatus.SUCCESS)) {
            if (mResult != null) {
                List<UserDataContainer> userDataList = mResult.getData();
                if (userDataList != null) {
                    Gson gson = getGson();
                    // The target type is UserDataContainer itself, so the data string is read as a
                    // whole container JSON and only its map field is kept.
                    Type mapType = new TypeToken<UserDataContainer>(){}.getType();
                    // Each container's raw data is parsed again to fill its map
                    for (UserDataContainer userDataContainer: userDataList) {
                        UserDataContainer parsedContainer = (UserDataContainer) gson.fromJson(userDataContainer.data, mapType);
                        // A null parse result, such as Gson returns for a null data string, leaves
                        // that container's map as it was.
                        if (parsedContainer != null) {
                            userDataContainer.map = parsedContainer.map;
                        }
                    }
                }
            }
        }
        // The status passes through unchanged; the only effect of the loop is that the containers
        // are updated in place.
        return response;
    }
}
