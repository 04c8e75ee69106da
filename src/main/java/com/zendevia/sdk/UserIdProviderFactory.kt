/*
 * Creates a new InternalUserIdProvider on each call from the configuration's context and the
 * key-value storage in the held DiModule, ignoring the parameters.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.provide
import com.zendevia.di.module.DiModule

internal class UserIdProviderFactory(
    private val config: TorbeDexConfig,
    private val module: DiModule,
) : (ParametersHolder) -> InternalUserIdProvider {
    override fun invoke(parametersHolder: ParametersHolder): InternalUserIdProvider =
        InternalUserIdProvider(
            context = config.context,
            keyValueStorage = module.provide(),
        )
}
