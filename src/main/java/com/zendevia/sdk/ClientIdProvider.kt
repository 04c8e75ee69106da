package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

/**
 * Provides the client ID from the SDK configuration.
 */
internal class ClientIdProvider(
    private val config: TorbeDexConfig
) : (ParametersHolder) -> String {
    /**
     * Read from config at every invoke, not captured at construction.
     */
    override fun invoke(parameters: ParametersHolder) = config.clientId
}
