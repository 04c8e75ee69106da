/*
 * Fixes UpbResponse's result type to UserProfileRegisterDeviceResult, so handlers read that result
 * without casting.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.result.UserProfileRegisterDeviceResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UpbRegisterDeviceResponse extends UpbResponse<UserProfileRegisterDeviceResult> {
    /**
     * Forwards the sequence id, error and result to UpbResponse as given.
     */
    public UpbRegisterDeviceResponse(long sequenceId, JsonRpcError error, UserProfileRegisterDeviceResult result) {
        super(sequenceId, error, result);
    }
}
