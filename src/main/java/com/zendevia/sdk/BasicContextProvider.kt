/*
 * Dependency-injection provider that ignores its parameters and returns the context held by the
 * SDK configuration.
 */
package com.zendevia.sdk

import android.content.Context
import com.zendevia.di.common.ParametersHolder

internal class BasicContextProvider(private val config: TorbeDexConfig) :
    Function1<ParametersHolder, Context> {
    override fun invoke(parameters: ParametersHolder): Context = config.context
}
