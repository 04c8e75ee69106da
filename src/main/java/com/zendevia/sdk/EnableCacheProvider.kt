/*
 * Returns the configuration's enableCache flag each time it is invoked, ignoring the parameters.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

internal class EnableCacheProvider(
    private val config: TorbeDexConfig,
) : (ParametersHolder) -> Boolean {
    override fun invoke(parameters: ParametersHolder): Boolean = config.enableCache
}
