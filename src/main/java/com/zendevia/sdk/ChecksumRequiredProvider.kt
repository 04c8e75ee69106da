/*
 * Ignores the supplied parameters and returns the configuration's checksumRequired flag, read on
 * each call.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

internal class ChecksumRequiredProvider(private val config: TorbeDexConfig) :
    (ParametersHolder) -> Boolean {
    override fun invoke(parameters: ParametersHolder): Boolean = config.checksumRequired
}
