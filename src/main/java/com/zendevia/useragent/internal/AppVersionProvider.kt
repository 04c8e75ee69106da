package com.zendevia.useragent.internal

import com.zendevia.utility.getPackageInfoCompat
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class AppVersionProvider(
    private val owner: UserAgentInfoHelperImpl,
) : Lambda(0), Function0<String> {
    /**
     * Falls back to an empty string both when lookup throws and when versionName is null.
     */
    override fun invoke(): String =
        runCatching { owner.context.getPackageInfoCompat().versionName }.getOrNull() ?: ""
}
