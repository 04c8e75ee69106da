/*
 * Creates the unique ID provider through UniqueIdProviderFactory; DefaultAuthenticatorBinding
 * takes such a provider and asks it for a UUID.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.utility.UniqueIdProvider
import com.zendevia.utility.UniqueIdProviderFactory

/** Provides a singleton [UniqueIdProvider]. */
internal object UniqueIdBinding : (ParametersHolder) -> UniqueIdProvider {
    override fun invoke(parameters: ParametersHolder): UniqueIdProvider = UniqueIdProviderFactory.create()
}
