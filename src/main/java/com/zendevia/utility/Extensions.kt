/*
 * Gives callers one API for PackageManager and Bundle lookups across Android versions. On API 33
 * (TIRAMISU) and above these helpers call the flag-object or typed overloads; below that they use
 * the deprecated forms.
 */
package com.zendevia.utility

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import java.io.Serializable

fun Context.getApplicationInfoCompat(flags: Int? = null): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getApplicationInfo(
            packageName,
            PackageManager.ApplicationInfoFlags.of(flags?.toLong() ?: 0L),
        )
    } else {
        @Suppress("DEPRECATION")
        packageManager.getApplicationInfo(packageName, flags ?: 0)
    }

fun Context.getPackageInfoCompat(flags: Int? = null): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(flags?.toLong() ?: 0L),
        )
    } else {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, flags ?: 0)
    }

/**
 * Reads a [Serializable] value of type [T], using the typed lookup on Android 13 and above.
 */
inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        // Below API 33 the untyped value is cast to T?, so a missing key returns null.
        getSerializable(key) as T?
    }
