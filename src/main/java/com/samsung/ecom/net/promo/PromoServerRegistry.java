/*
 * Holds the single PromoServer that PromoDeviceEligibilityCall reads; register sets the host and
 * port, and registerEndpoint sets the path.
 */
package com.samsung.ecom.net.promo;

/**
 * The promo server the device eligibility check goes to, and the endpoint it is posted to.
 */
public final class PromoServerRegistry {

    private static final PromoServer SERVER = new PromoServer();

    private PromoServerRegistry() {
    }

    public static void register(String host, int port) {
        SERVER.setServer(host, port);
    }

    public static void registerEndpoint(String endpoint) {
        SERVER.setPath(endpoint);
    }

    public static PromoServer get() {
        return SERVER;
    }
}
