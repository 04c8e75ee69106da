/*
 * Builds Accept-Language header values from the device's default locale.
 */
package com.samsung.ecom.net.util;

import java.util.Locale;

/**
 * Locale values for request headers.
 */
public final class HeaderLocale {

    private HeaderLocale() {
    }

    /**
     * Accept-Language value for the device locale, language and country joined by the separator
     * (e.g. "en-US" for "-"); only the language when the locale has no country.
     */
    public static String acceptLanguage(String separator) {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // For language "fr" with no country the result is "fr"; the separator is used only when a
        // country is present.
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + separator + country;
    }
}
