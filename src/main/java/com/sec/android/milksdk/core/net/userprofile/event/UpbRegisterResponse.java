/*
 * Fixes UpbResponse's result type to UserProfileCreateProfileResult, so handlers read that result
 * without casting.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.result.UserProfileCreateProfileResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UpbRegisterResponse extends UpbResponse<UserProfileCreateProfileResult> {
    /**
     * Forwards the sequence id, error and result to UpbResponse as given.
     */
    public UpbRegisterResponse(long sequenceId, JsonRpcError error, UserProfileCreateProfileResult result) {
        super(sequenceId, error, result);
    }
}
