/*
 * One process-wide config slot: getConfig returns null until setConfig runs.
 */
package com.sec.android.milksdk.auth;

/** Keeps the layout the Samsung-account web view is shown in, set by the app at start. */
public class SamsungWebViewManager {

    /**
     * Volatile, so a config set on one thread is seen on others.
     */
    private static volatile SamsungWebViewConfig config;

    public static void setConfig(SamsungWebViewConfig webViewConfig) {
        config = webViewConfig;
    }

    public static SamsungWebViewConfig getConfig() {
        return config;
    }
}
