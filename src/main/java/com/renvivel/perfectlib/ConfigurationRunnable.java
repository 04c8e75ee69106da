package com.renvivel.perfectlib;

/**
 * Loads SDK configuration on completion of the Rx chain, not on each emission.
 */
public final class ConfigurationRunnable implements RxFunctions.RxAction {
    public final Configuration configuration;

    public ConfigurationRunnable(Configuration configuration) {
        this.configuration = configuration;
    }

    public static RxFunctions.RxAction create(Configuration configuration) {
        return new ConfigurationRunnable(configuration);
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.loadSdkConfiguration(this.configuration);
    }
}
