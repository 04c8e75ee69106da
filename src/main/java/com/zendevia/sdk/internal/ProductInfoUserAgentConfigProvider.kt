/*
 * Adapts ProductInfoProvider to UserAgentConfigProvider; both properties are getters, so every
 * read asks the provider again instead of keeping a copy.
 */
package com.zendevia.sdk.internal

import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.useragent.UserAgentConfigProvider

/** The SDK name and version of the User-Agent, read from the product info. */
internal class ProductInfoUserAgentConfigProvider(
    private val productInfoProvider: ProductInfoProvider,
) : UserAgentConfigProvider {
    override val productName: String
        get() = productInfoProvider.productName
    override val productVersion: String
        get() = productInfoProvider.productVersion
}
