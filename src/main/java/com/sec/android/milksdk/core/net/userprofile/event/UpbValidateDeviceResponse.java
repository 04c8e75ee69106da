/*
 * Fixes UpbResponse's result type to UserProfileValidateDeviceResult, so handlers read that result
 * without casting.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.result.UserProfileValidateDeviceResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UpbValidateDeviceResponse extends UpbResponse<UserProfileValidateDeviceResult> {
    /**
     * Forwards the sequence id, error and result to UpbResponse as given.
     */
    public UpbValidateDeviceResponse(long sequenceId, JsonRpcError error, UserProfileValidateDeviceResult result) {
        super(sequenceId, error, result);
    }
}
