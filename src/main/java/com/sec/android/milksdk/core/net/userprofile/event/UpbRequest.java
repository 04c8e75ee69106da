package com.sec.android.milksdk.core.net.userprofile.event;

import app.store.sdk.core.net.rpc.bus.event.base.EcbRequest;

/**
 * Single request type that wraps any user profile input, so one request class serves every call.
 */
public class UpbRequest extends EcbRequest<UpbInput> {
    public UpbRequest(UpbInput body) {
        super(body);
    }
}
