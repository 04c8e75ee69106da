/*
 * Holds the environment name in a volatile static, so a value set on one thread is seen on others;
 * it is "prod" until setEnvironment changes it. The price label and the two switches are read from
 * the remote config at each call.
 */
package com.sec.android.milksdk.core.util;

/** Build-time settings of the app: the server environment it runs against ("prod", "qa", "stg"). */
public final class AppConfig {

    private static volatile String environment = "prod";

    private AppConfig() {
    }

    public static void setEnvironment(String environment) {
        AppConfig.environment = environment;
    }

    public static String getEnvironment() {
        return environment;
    }

    /** The label shown before the sale price (the store's remote config "price_label"), or empty. */
    public static String getPriceLabel() {
        return ConfigStore.getInstance().getString("price_label", "");
    }

    /**
     * Delegates to AppUtils, which reads the "financing_enabled" key, not the separate
     * "finance_enabled" key.
     */
    public static boolean isFinancingEnabled() {
        return AppUtils.isFinancingEnabled();
    }

    public static boolean isRewardPointsEnabled() {
        return AppUtils.isRewardsEnabled();
    }
}
