package com.renvivel.perfectlib;

/**
 * Action that checks fun sticker quality for the captured configuration when it runs.
 */
public final class ConfigurationInitTask implements RxFunctions.RxAction {
    public final Configuration configuration;

    public ConfigurationInitTask(Configuration configuration) {
        this.configuration = configuration;
    }

    public static RxFunctions.RxAction create(Configuration configuration) {
        return new ConfigurationInitTask(configuration);
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.checkFunStickerQuality(configuration);
    }
}
