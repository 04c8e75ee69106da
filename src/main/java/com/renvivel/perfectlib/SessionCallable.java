/*
 * Callable bound to one PhotoMakeupInternal session. Its result is
 * PhotoMakeupInternal.applyInvalidConfigurations for that session, computed only when call is
 * invoked.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class SessionCallable implements Callable {
    public final PhotoMakeupInternal session;

    public SessionCallable(PhotoMakeupInternal session) {
        this.session = session;
    }

    public static Callable create(PhotoMakeupInternal session) {
        return new SessionCallable(session);
    }

    @Override
    public final Object call() throws Exception {
        return PhotoMakeupInternal.applyInvalidConfigurations(session);
    }
}
