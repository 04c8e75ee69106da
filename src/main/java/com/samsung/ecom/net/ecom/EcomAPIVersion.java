/*
 * Maps each version constant to the path segment it prints, so a constant can go straight into a
 * request's version argument.
 */
package com.samsung.ecom.net.ecom;

/**
 * Commerce API versions; toString gives the path prefix ("v1" ... "v4"). The defaults are the
 * versions used until the server config names others: ecom v3 (the V3 cart and billing calls) and
 * radon v4 (the V4 cart models).
 */
public enum EcomAPIVersion {
    API_VERSION_1("v1"),
    API_VERSION_2("v2"),
    API_VERSION_3("v3"),
    API_VERSION_4("v4"),
    /**
     * The defaults print the same strings as API_VERSION_3 and API_VERSION_4 but are separate
     * constants, so equals and switch still tell them apart.
     */
    API_VERSION_DEFAULT_ECOM("v3"),
    API_VERSION_DEFAULT_RADON("v4");

    private final String value;

    EcomAPIVersion(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
