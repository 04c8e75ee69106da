package com.zendevia.useragent.internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class PackageNameProvider(
    private val owner: UserAgentInfoHelperImpl,
) : Lambda(0), Function0<String> {
    /**
     * Reads the package name through the application context.
     */
    override fun invoke(): String = owner.context.applicationContext.packageName
}
