/*
 * Wraps a StartClientResponseEvent in a new platform event with the same transaction id.
 * UserDataComponent registers for this type, and UserDataVisitor reconfigures its server when one
 * arrives.
 */
package com.sec.android.milksdk.core.net.startclient.event;

import com.sec.android.milksdk.core.platform.PlatformEvent;

public class StartClientEvent extends PlatformEvent {

    private StartClientResponseEvent mSCR;

    public StartClientEvent(StartClientResponseEvent eventMessage) {
        // Passing null throws a NullPointerException here, before the field is set.
        super(eventMessage.getTransactionId());
        this.mSCR = eventMessage;
    }

    public StartClientResponseEvent getSCREvent() {
        return mSCR;
    }

}
