/*
 * Fixes UpbResponse's result type to UserProfileSetPreferenceByAppIdResult, so handlers read that
 * result without casting.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.result.UserProfileSetPreferenceByAppIdResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UpbSetPreferenceForAppResponse extends UpbResponse<UserProfileSetPreferenceByAppIdResult> {
    /**
     * Adds no checks of its own and forwards all three arguments to UpbResponse.
     */
    public UpbSetPreferenceForAppResponse(long sequenceId, JsonRpcError error, UserProfileSetPreferenceByAppIdResult result) {
        super(sequenceId, error, result);
    }
}
