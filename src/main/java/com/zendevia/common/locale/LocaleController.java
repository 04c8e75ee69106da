/*
 * The write side of the SDK locale; LocaleProvider is the matching read side.
 */
package com.zendevia.common.locale;

import java.util.Locale;

/**
 * Lets the host set the locale the SDK uses.
 */
public interface LocaleController {
    void setLocale(Locale locale);
}
