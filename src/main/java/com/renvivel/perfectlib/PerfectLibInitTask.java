package com.renvivel.perfectlib;

/**
 * Deferred action that sets up the library handlers with the given configuration when run.
 */
public final class PerfectLibInitTask implements RxFunctions.RxAction {
    public final Configuration configuration;

    public PerfectLibInitTask(final Configuration configuration) {
        this.configuration = configuration;
    }

    public static RxFunctions.RxAction create(final Configuration configuration) {
        return new PerfectLibInitTask(configuration);
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.initHandlers(configuration);
    }
}
