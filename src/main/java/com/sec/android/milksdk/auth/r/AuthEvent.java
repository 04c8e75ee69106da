/*
 * Base for bus events that carry one immutable payload of type T.
 */
package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

/** An auth event with its payload. */
public class AuthEvent<T> extends PlatformEvent2 {

    private final T payload;

    public AuthEvent(T payload) {
        this.payload = payload;
    }

    public T getPayload() {
        return payload;
    }

    /**
     * Returns the same field as getPayload, so the two are interchangeable.
     */
    public T getData() {
        return payload;
    }
}
