/*
 * Holds the raw user-data get result with its request id and any JSON-RPC error; subclasses parse
 * its containers into typed lists.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.userdata.api.result.UserDataGetResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UdbGetResponse extends UdbResponse<UserDataGetResult> {
    public UdbGetResponse(long id, JsonRpcError error, UserDataGetResult data) {
        super(id, error, data);
    }
}
