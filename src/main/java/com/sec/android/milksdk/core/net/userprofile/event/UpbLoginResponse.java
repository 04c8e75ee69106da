/*
 * Fixes UpbResponse's result type to UserProfileProfileLoginResult, so handlers read that result
 * without casting.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.result.UserProfileProfileLoginResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UpbLoginResponse extends UpbResponse<UserProfileProfileLoginResult> {
    /**
     * Forwards the sequence id, error and result to UpbResponse as given.
     */
    public UpbLoginResponse(long sequenceId, JsonRpcError error, UserProfileProfileLoginResult result) {
        super(sequenceId, error, result);
    }
}
