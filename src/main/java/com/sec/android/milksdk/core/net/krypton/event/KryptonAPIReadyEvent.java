/*
 * Event signalling that the Krypton API is ready, tagged with a transaction id.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.platform.PlatformEvent;

public class KryptonAPIReadyEvent extends PlatformEvent
{
    public KryptonAPIReadyEvent(Long transactionId) {
        super(transactionId);
    }
}
