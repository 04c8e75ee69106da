/*
 * Holds the single PromoServer that PromoSubmissionStatusesCall reads; the static setters forward
 * host, port and path to it.
 */
package com.samsung.ecom.net.promo;

/**
 * The promo status server (submission statuses), set from the start-client setting promo_status_url_v3.
 */
public final class PromoServerConfig {

    private static final PromoServer SERVER = new PromoServer();

    private PromoServerConfig() {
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
