/*
 * Stores the chosen language tag in private shared preferences and rebuilds contexts with that
 * locale. changeLanguage writes the tag, or removes it for a blank one; isCurrentLanguage compares
 * against it; and updateContextLocale applies it to a context. restartActivity recreates an
 * activity so that its new views pick up the language.
 */
package com.torbedex.bridge.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app language that Dart chooses for the bridge's screens: kept in the app's preferences and applied to
 * the contexts the views are built on. A null or blank tag means the device language.
 */
internal class FWLanguageUtil private constructor(context: Context) {
    /**
     * Uses the application context, so the singleton keeps no activity alive.
     */
    private val preferences = context.applicationContext.getSharedPreferences("fw_flutter_bridge", Context.MODE_PRIVATE)

    private val languageTag: String?
        get() = preferences.getString(LANGUAGE_KEY, null)

    /**
     * Null and blank both normalize to null, so they match only when no tag is stored.
     */
    fun isCurrentLanguage(localeTag: String?): Boolean = normalize(localeTag) == languageTag

    /** Stores the language; false when it could not be stored. */
    fun changeLanguage(localeTag: String?): Boolean =
        preferences.edit().apply { normalize(localeTag)?.let { putString(LANGUAGE_KEY, it) } ?: remove(LANGUAGE_KEY) }.commit()

    fun restartActivity(activity: Activity) {
        activity.recreate()
    }

    /** A context in the chosen language, or the given one when the device language applies. */
    fun updateContextLocale(context: Context): Context {
        val tag = languageTag ?: return context
        val locale = Locale.forLanguageTag(tag)
        // This also changes the JVM-wide default locale, not just the returned context.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration).apply { setLocale(locale) }
        return context.createConfigurationContext(configuration)
    }

    private fun normalize(localeTag: String?): String? = localeTag?.takeIf { it.isNotBlank() }

    companion object : FWSingletonHolder<FWLanguageUtil, Context>(::FWLanguageUtil) {
        private const val LANGUAGE_KEY = "language"
    }
}
