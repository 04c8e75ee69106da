/*
 * Carries the outcome of a user-data delete call: the request id, any JSON-RPC error and the
 * delete result payload.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.userdata.api.result.UserDataDeleteResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UdbDeleteResponse extends UdbResponse<UserDataDeleteResult> {
    public UdbDeleteResponse(long id, JsonRpcError error, UserDataDeleteResult data) {
        super(id, error, data);
    }
}
