/*
 * Fixes UpbResponse's result type to UserProfileSetPreferenceByDeviceIdResult, so handlers read
 * that result without casting.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.result.UserProfileSetPreferenceByDeviceIdResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UpbSetPreferenceForDeviceResponse extends UpbResponse<UserProfileSetPreferenceByDeviceIdResult> {
    /**
     * Adds no checks of its own and forwards all three arguments to UpbResponse.
     */
    public UpbSetPreferenceForDeviceResponse(long sequenceId, JsonRpcError error, UserProfileSetPreferenceByDeviceIdResult result) {
        super(sequenceId, error, result);
    }
}
