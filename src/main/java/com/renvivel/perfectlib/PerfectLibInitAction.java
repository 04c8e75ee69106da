/*
 * Shared stateless RxJava Action whose run calls PerfectLib.releaseTutorialHandler each time it is
 * invoked.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class PerfectLibInitAction implements Action {
    public static final PerfectLibInitAction INSTANCE = new PerfectLibInitAction();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.releaseTutorialHandler();
    }
}
