/*
 * Reads the device's current default locale on every call, so a language change shows up on the
 * next request.
 */
package com.samsung.ecomm.api.krypton.util;

import java.util.Locale;

/**
 * Locale sent to the catalog backend in the "locale" query parameter.
 */
public final class LocaleProvider {

    private LocaleProvider() {
    }

    /**
     * The device default locale as language_COUNTRY, e.g. "en_US".
     */
    public static String getLocale() {
        // A language-only locale gives "en", and a variant or script is added after further
        // separators.
        return Locale.getDefault().toString();
    }
}
