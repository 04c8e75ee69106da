/*
 * Response event for a statsd report whose payload type is String; the base constructor copies the
 * transaction id and tag from the given request.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonReportStatsdResponseEvent extends KryptonResponseEvent<String> {
    //----------------------------------------------------------------------------------------------
    // PUBLIC - Constructors
    //----------------------------------------------------------------------------------------------
    public KryptonReportStatsdResponseEvent(KryptonRequestEvent kryptonRequestEvent) {
        super(kryptonRequestEvent);
    }

}
