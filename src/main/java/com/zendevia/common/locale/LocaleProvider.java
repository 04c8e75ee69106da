/*
 * The read side of the SDK locale; LocaleController is the matching write side.
 */
package com.zendevia.common.locale;

import java.util.Locale;

/**
 * Gives the locale the SDK formats and requests content with.
 */
public interface LocaleProvider {
    Locale getLocale();
}
