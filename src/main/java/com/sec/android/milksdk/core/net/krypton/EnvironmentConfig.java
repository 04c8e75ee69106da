/*
 * Process-wide singleton holding one environment string, which starts as "prod".
 */
package com.sec.android.milksdk.core.net.krypton;

/** The catalog backend's environment the app runs against ("prod", "qa" or "stage"). */
public class EnvironmentConfig {

    private static final EnvironmentConfig INSTANCE = new EnvironmentConfig();

    /**
     * volatile so a value set on one thread is seen by readers on others; any string is accepted,
     * null included.
     */
    private volatile String environment = "prod";

    public static EnvironmentConfig getInstance() {
        return INSTANCE;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getEnvironment() {
        return environment;
    }
}
