/*
 * Copies the enabled flag of a SetCartEnabledRequest into a final field when built, so later
 * changes to the request do not alter the signal.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.PlatformEvent;

/** Tells listeners that the cart was switched on or off; answers a SetCartEnabledRequest. */
public class SetCartEnabledSignal extends PlatformEvent {
    public final boolean enabled;

    public SetCartEnabledSignal(SetCartEnabledRequest request) {
        super(request);
        this.enabled = request.enabled;
    }
}
