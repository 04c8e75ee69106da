/*
 * Supplies device and host-app facts for an EnvironmentInfoProvider. It reads the default locale,
 * system configuration, display metrics, package info and Build constants. Nothing is cached, so
 * each read reflects the state at that moment.
 */
package com.zendevia.utility.internal

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi
import androidx.core.os.ConfigurationCompat
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.getPackageInfoCompat
import java.util.Locale

internal class AndroidEnvironmentInfoProvider(private val context: Context) : EnvironmentInfoProvider {

    /**
     * Turns a tag such as en_US into en-US.
     */
    override val language: String
        get() = Locale.getDefault().toString().replace("_", "-")

    override val countryCode: String
        get() {
            // System resources give the device's first locale even if the app overrides its own.
            val current = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
            // The !! throws if that locale list is empty.
            return current!!.country
        }

    override val platform: String
        get() = "android_sdk"

    override val displayHeight: Int
        get() {
            val displayMetrics = context.resources.displayMetrics
            return displayMetrics.heightPixels
        }

    override val displayWidth: Int
        get() {
            val displayMetrics = context.resources.displayMetrics
            return displayMetrics.widthPixels
        }

    override val hostAppVersionName: String?
        get() = context.getPackageInfoCompat().versionName

    override val OS: String
        get() = "android"

    override val osVersion: String
        get() = Build.VERSION.RELEASE

    override val systemCommaSeparatedLocales: String
        /**
         * Only callable on API 24 and above; callers must check the version first.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        get() = LocaleList.getDefault().toLanguageTags()
}
