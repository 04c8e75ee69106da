/*
 * A bus event whose only content is an immutable state value of type S, read with getState.
 */
package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

/** The current auth state, kept on the bus as the latest event of its class. */
public class AuthStateHolder<S> extends PlatformEvent2 {

    private final S state;

    public AuthStateHolder(S state) {
        this.state = state;
    }

    public S getState() {
        return state;
    }
}
