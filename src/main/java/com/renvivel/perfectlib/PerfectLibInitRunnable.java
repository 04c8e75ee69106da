/*
 * Shared stateless Action: run calls PerfectLib.releaseSkuHandler, and getInstance always returns
 * the same INSTANCE.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class PerfectLibInitRunnable implements Action {
    public static final PerfectLibInitRunnable INSTANCE = new PerfectLibInitRunnable();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.releaseSkuHandler();
    }
}
