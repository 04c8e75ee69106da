/*
 * Returns the application context's package name; unlike its sibling providers, this one lets
 * errors propagate.
 */
package com.zendevia.useragent.internal


internal class PackageNameProvider(
    private val owner: UserAgentInfoHelperImpl,
) : () -> String {
    override fun invoke(): String = owner.context.applicationContext.packageName
}
