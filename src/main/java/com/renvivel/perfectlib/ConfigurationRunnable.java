/*
 * Action that, when run, passes the captured Configuration to PerfectLib.loadSdkConfiguration; any
 * exception thrown there propagates out of run() to whoever invokes it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ConfigurationRunnable implements Action {
    public final Configuration configuration;

    public ConfigurationRunnable(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Action create(Configuration configuration) {
        return new ConfigurationRunnable(configuration);
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.loadSdkConfiguration(this.configuration);
    }
}
