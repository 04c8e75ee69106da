/*
 * Holds the single PromoServer that PromoResubmitCall reads; the static setters forward host, port
 * and path to it.
 */
package com.samsung.ecom.net.promo;

/**
 * The server a claim's receipt is resubmitted to (the submission's resubmit URL).
 */
public final class ResubmitServerConfig {

    private static final PromoServer SERVER = new PromoServer();

    private ResubmitServerConfig() {
    }

    public static void setServer(String host, int port) {
        SERVER.setServer(host, port);
    }

    public static void setPath(String path) {
        SERVER.setPath(path);
    }

    public static PromoServer get() {
        return SERVER;
    }
}
