package com.zendevia.sdk

import com.zendevia.authentication.AuthenticatorConfigProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.sdk.internal.DefaultAuthenticatorConfigProvider
import com.zendevia.utility.UniqueIdProvider

/** Provides the [AuthenticatorConfigProvider] built from the client ID, generated user ID, configured user ID and a UUID from [UniqueIdProvider]. */
internal class DefaultAuthenticatorBinding(
    private val config: TorbeDexConfig,
    private val generatedUserId: String,
    private val uniqueIdProvider: UniqueIdProvider,
) : (ParametersHolder) -> AuthenticatorConfigProvider {
    /**
     * getUUID() runs each time this lambda is invoked, so each created provider receives its own
     * UUID value.
     */
    override fun invoke(parameters: ParametersHolder): AuthenticatorConfigProvider =
        DefaultAuthenticatorConfigProvider(
            config.clientId,
            generatedUserId,
            config.userId,
            uniqueIdProvider.getUUID(),
        )
}
