/*
 * Fixes UpbResponse's result type to UserProfileGetPreferenceByDeviceIdResult, so handlers read
 * that result without casting.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.result.UserProfileGetPreferenceByDeviceIdResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UpbGetPreferenceForDeviceResponse extends UpbResponse<UserProfileGetPreferenceByDeviceIdResult> {
    /**
     * Adds no checks of its own and forwards all three arguments to UpbResponse.
     */
    public UpbGetPreferenceForDeviceResponse(long sequenceId, JsonRpcError error, UserProfileGetPreferenceByDeviceIdResult result) {
        super(sequenceId, error, result);
    }
}
