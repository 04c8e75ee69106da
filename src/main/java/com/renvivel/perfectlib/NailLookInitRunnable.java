/*
 * Stateless singleton Action. Each run calls only NailLookHandler.onClearAllEnded, and anything
 * that call throws propagates out of run.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class NailLookInitRunnable implements Action {
    public static final NailLookInitRunnable INSTANCE = new NailLookInitRunnable();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        NailLookHandler.onClearAllEnded();
    }
}
