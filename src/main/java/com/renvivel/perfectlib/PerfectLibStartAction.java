/*
 * Shared stateless RxJava Action whose run calls PerfectLib.initLogging. The lone INSTANCE is
 * built in the static block and handed out by getInstance.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final
class PerfectLibStartAction implements Action {
    public static final PerfectLibStartAction INSTANCE;

    public PerfectLibStartAction() {
    }

    public static Action getInstance() {
        return PerfectLibStartAction.INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.initLogging();
    }

    static {
        INSTANCE = new PerfectLibStartAction();
    }
}
