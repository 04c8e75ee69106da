/*
 * Fixes UpbResponse's result type to a List of UserProfileGetDevicesContainer, so one response
 * carries a typed list of containers.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.model.UserProfileGetDevicesContainer;
import com.samsung.ecom.net.util.retro.jsonrpc.model.JsonRpcError;

import java.util.List;

public class UpbGetDevicesResponse extends UpbResponse<List<UserProfileGetDevicesContainer>> {
    /**
     * Hands the sequence id, error and list to the base constructor unchanged.
     */
    public UpbGetDevicesResponse(long sequenceId, JsonRpcError error, List<UserProfileGetDevicesContainer> result) {
        super(sequenceId, error, result);
    }
}
