/*
 * Carries the outcome of a user-data insert call: the request id, any JSON-RPC error and the
 * insert result.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.userdata.api.result.UserDataInsertResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UdbInsertResponse extends UdbResponse<UserDataInsertResult> {
    public UdbInsertResponse(long id, JsonRpcError error, UserDataInsertResult data) {
        super(id, error, data);
    }
}
