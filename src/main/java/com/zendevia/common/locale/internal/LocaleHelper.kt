/*
 * Keeps one process-wide locale, which starts as the JVM default when the object loads. setLocale
 * replaces it, and getLocale returns the latest value.
 */
package com.zendevia.common.locale.internal

import com.zendevia.common.locale.LocaleController
import com.zendevia.common.locale.LocaleProvider
import java.util.Locale

internal object LocaleHelper : LocaleController, LocaleProvider {

    private var currentLocale: Locale = Locale.getDefault()

    override fun getLocale(): Locale {
        return currentLocale
    }

    override fun setLocale(locale: Locale) {
        currentLocale = locale
    }
}
