/*
 * Asks the Android platform whether the device has picture-in-picture and whether the app-op
 * setting permits it for this app.
 */
package com.zendevia.player.common.internal.pip

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

internal class AndroidPipUtils(private val context: Context) {

    fun isPipSupported(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    fun isPipAllowedInSettings(): Boolean {
        // A missing AppOpsManager counts as not allowed.
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            ?: return false
        // Only MODE_ALLOWED counts, so ignored, errored or default modes all return false.
        return appOps.unsafeCheckOpNoThrow(
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            Process.myUid(),
            context.packageName,
        ) == AppOpsManager.MODE_ALLOWED
    }
}
