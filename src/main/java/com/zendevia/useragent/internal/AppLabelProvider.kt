/*
 * Reads the app's display label from the package manager, using the owning helper's context. Any
 * failure, such as a missing package entry, yields an empty string.
 */
package com.zendevia.useragent.internal

import android.content.pm.ApplicationInfo
import com.zendevia.utility.getApplicationInfoCompat

internal class AppLabelProvider(
    private val owner: UserAgentInfoHelperImpl,
) : () -> String {
    override fun invoke(): String =
        runCatching {
            val applicationInfo: ApplicationInfo = owner.context.getApplicationInfoCompat()
            owner.context.packageManager.getApplicationLabel(applicationInfo).toString()
        }.getOrDefault("")
}
