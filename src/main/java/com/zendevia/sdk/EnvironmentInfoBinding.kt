/*
 * Resolves the module's Context binding and passes it to EnvironmentInfoProviderFactory.
 */
package com.zendevia.sdk

import android.content.Context
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.EnvironmentInfoProviderFactory

/** Provides a singleton [EnvironmentInfoProvider] backed by the [Context] binding. */
internal class EnvironmentInfoBinding(
    private val module: DiModule,
) : (ParametersHolder) -> EnvironmentInfoProvider {
    /**
     * Ignores its parameters; Context is looked up under the empty qualifier, so resolution needs
     * the Context registered by BasicModuleConfigurer.
     */
    override fun invoke(parameters: ParametersHolder): EnvironmentInfoProvider =
        EnvironmentInfoProviderFactory.create(
            module.provide(
                createKey("", Context::class.java),
                ParametersHolder(),
            ),
        )
}
