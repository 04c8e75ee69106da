/*
 * Holds the single PromoServer that PromoRegisterCall reads; the static setters forward host, port
 * and path to it.
 */
package com.samsung.ecom.net.promo;

/**
 * The server a promotion's claims are submitted to (the promotion's endpoint).
 */
public final class SubmitServerConfig {

    private static final PromoServer SERVER = new PromoServer();

    private SubmitServerConfig() {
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
