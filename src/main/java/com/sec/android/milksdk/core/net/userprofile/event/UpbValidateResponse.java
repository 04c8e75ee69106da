/*
 * Fixes UpbResponse's result type to UserProfileValidateResult, so handlers read that result
 * without casting.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.result.UserProfileValidateResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UpbValidateResponse extends UpbResponse<UserProfileValidateResult> {
    /**
     * Forwards the sequence id, error and result to UpbResponse as given.
     */
    public UpbValidateResponse(long sequenceId, JsonRpcError error, UserProfileValidateResult result) {
        super(sequenceId, error, result);
    }
}
