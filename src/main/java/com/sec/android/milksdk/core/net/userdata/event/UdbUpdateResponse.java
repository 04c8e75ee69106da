/*
 * Carries the outcome of a user-data update call: the request id, any JSON-RPC error and the
 * update result.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.userdata.api.result.UserDataUpdateResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UdbUpdateResponse extends UdbResponse<UserDataUpdateResult> {
    public UdbUpdateResponse(long id, JsonRpcError error, UserDataUpdateResult data) {
        super(id, error, data);
    }
}
