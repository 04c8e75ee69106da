/*
 * On each call, wraps the product info provider from the held DiModule in a new
 * ProductInfoUserAgentConfigProvider and returns it as a UserAgentConfigProvider; the incoming
 * parameters are ignored.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.provide
import com.zendevia.di.module.DiModule
import com.zendevia.sdk.internal.ProductInfoUserAgentConfigProvider
import com.zendevia.useragent.UserAgentConfigProvider

internal class UserAgentConfigProviderFactory(
    private val module: DiModule,
) : (ParametersHolder) -> UserAgentConfigProvider {
    override fun invoke(parametersHolder: ParametersHolder): UserAgentConfigProvider =
        ProductInfoUserAgentConfigProvider(
            productInfoProvider = module.provide()
        )
}
