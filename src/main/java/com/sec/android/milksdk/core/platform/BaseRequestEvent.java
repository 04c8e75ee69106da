/*
 * Takes each request's transaction id from a process-wide atomic counter that starts at 1, so two
 * requests never share an id, even when built on different threads.
 */
package com.sec.android.milksdk.core.platform;

import java.util.concurrent.atomic.AtomicLong;

/** A request on the bus; each one gets a new transaction id that its response carries back. */
public class BaseRequestEvent extends PlatformEvent {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    public BaseRequestEvent() {
        super(NEXT_ID.getAndIncrement());
    }
}
