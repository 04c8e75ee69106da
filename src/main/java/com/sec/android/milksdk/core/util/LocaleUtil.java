/*
 * Keeps the store's country code in a static field that starts as the default locale's country and
 * is replaced by init.
 */
package com.sec.android.milksdk.core.util;

import android.content.Context;

import java.util.Locale;

/** The store's country: from the config when set there, else the device's locale. */
public final class LocaleUtil {

    private static String countryCode = Locale.getDefault().getCountry();

    private LocaleUtil() {
    }

    public static void init(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // The config's "country_code" wins; otherwise the first locale of the context's
        // configuration supplies it, which may be "".
        countryCode = ConfigStore.getInstance().getString("country_code", locale.getCountry());
    }

    public static String getCountryCode() {
        return countryCode;
    }
}
