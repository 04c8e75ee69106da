/*
 * Fixes UpbResponse's result type to UserProfileSendReportsResult, so handlers read that result
 * without casting.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.result.UserProfileSendReportsResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UpbSendReportsResponse extends UpbResponse<UserProfileSendReportsResult> {
    /**
     * Forwards the sequence id, error and result to UpbResponse as given.
     */
    public UpbSendReportsResponse(long sequenceId, JsonRpcError error, UserProfileSendReportsResult result) {
        super(sequenceId, error, result);
    }
}
