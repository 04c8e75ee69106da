/*
 * Fixes UpbResponse's result type to UserProfileGetPreferenceByAppIdResult, so handlers read that
 * result without casting.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.result.UserProfileGetPreferenceByAppIdResult;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

public class UpbGetPreferenceForAppResponse extends UpbResponse<UserProfileGetPreferenceByAppIdResult> {

    /**
     * Adds no checks of its own and forwards all three arguments to UpbResponse.
     */
    public UpbGetPreferenceForAppResponse(long sequenceId, JsonRpcError error, UserProfileGetPreferenceByAppIdResult result) {
        super(sequenceId, error, result);
    }
}
