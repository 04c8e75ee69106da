/*
 * Event reporting whether a cart clone succeeded. The long id is boxed for PlatformEvent, and the
 * success flag is set once in the constructor.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.sec.android.milksdk.core.platform.PlatformEvent;

public class EcbCloneCartResultEvent extends PlatformEvent {
    private boolean mSuccess;

    public EcbCloneCartResultEvent(long id, boolean success) {
        super(Long.valueOf(id));
        this.mSuccess = success;
    }

    public boolean isSuccess() {
        return this.mSuccess;
    }
}
