/*
 * Shared stateless Callable that returns NailLookHandler.checkNeedToUpdateLocal, so the local
 * check runs only when call is invoked.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class NailLookCallable implements Callable {
    public static final NailLookCallable INSTANCE = new NailLookCallable();

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() throws Exception {
        return NailLookHandler.checkNeedToUpdateLocal();
    }
}
