/*
 * Returns the app's versionName, or an empty string when the lookup throws or versionName is null.
 */
package com.zendevia.useragent.internal

import com.zendevia.utility.getPackageInfoCompat

internal class AppVersionProvider(
    private val owner: UserAgentInfoHelperImpl,
) : () -> String {
    override fun invoke(): String =
        runCatching { owner.context.getPackageInfoCompat().versionName }.getOrNull() ?: ""
}
