/*
 * Supplies the configuration's maximum cache size in bytes, ignoring the parameters it is given.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

internal class MaxCacheSizeProvider(private val config: TorbeDexConfig) :
    (ParametersHolder) -> Long {
    override fun invoke(parameters: ParametersHolder): Long = config.maxCacheSizeBytes
}
