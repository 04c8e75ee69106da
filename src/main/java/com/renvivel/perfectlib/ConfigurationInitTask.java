/*
 * Rx Action that, when invoked, passes the captured Configuration to
 * PerfectLib.checkFunStickerQuality; nothing runs at construction, so the check happens only when
 * the chain calls the action.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ConfigurationInitTask implements Action {
    public final Configuration configuration;

    public ConfigurationInitTask(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Action create(Configuration configuration) {
        return new ConfigurationInitTask(configuration);
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.checkFunStickerQuality(configuration);
    }
}
