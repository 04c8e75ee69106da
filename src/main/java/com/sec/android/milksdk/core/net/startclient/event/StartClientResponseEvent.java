/*
 * Response event that takes its transaction id from the request it answers, so the two can be
 * matched by that id.
 */
package com.sec.android.milksdk.core.net.startclient.event;

import com.sec.android.milksdk.core.net.startclient.StartClientResponse;
import com.sec.android.milksdk.core.platform.PlatformEvent;

/**
 * This response event carries the startclient api response
 *
 */
public class StartClientResponseEvent extends PlatformEvent {
    /**
     * The constructor never sets this, so it stays null until someone assigns it.
     */
    public StartClientResponse response;
    public StartClientResponseEvent(StartClientRequestEvent requestEvent) {
        super(requestEvent.getTransactionId());
    }
}
