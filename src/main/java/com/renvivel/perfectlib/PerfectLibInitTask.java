/*
 * Rx Action that keeps a Configuration and on run calls PerfectLib.initHandlers with it, so the
 * handlers are set up only when the action is executed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class PerfectLibInitTask implements Action {
    public final Configuration configuration;

    public PerfectLibInitTask(final Configuration configuration) {
        this.configuration = configuration;
    }

    public static Action create(final Configuration configuration) {
        return new PerfectLibInitTask(configuration);
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.initHandlers(configuration);
    }
}
