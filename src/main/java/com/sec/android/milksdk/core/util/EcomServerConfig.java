/*
 * Process-wide mutable holder for the ecom API host, port and carrier activation URL, read and
 * written directly through public static fields.
 */
package com.sec.android.milksdk.core.util;

/**
 * Where the ecom API is: set from the start-client answer and the stored config. A server set by
 * hand (overridden) keeps its value when start-client answers.
 */
public final class EcomServerConfig {

    public static String ecomApiServer;
    /**
     * -1 stands for no port until setServer or a direct write supplies one.
     */
    public static int ecomApiPort = -1;
    public static String carrierActivationUrl;
    public static boolean overridden;

    private EcomServerConfig() {
    }

    public static void setServer(String host, int port) {
        ecomApiServer = host;
        ecomApiPort = port;
    }
}
