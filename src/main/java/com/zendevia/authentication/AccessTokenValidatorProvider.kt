/*
 * Builds the validator bound to the access-token qualifier by resolving the shared AuthLogger from
 * the module and passing it into a new AccessTokenValidator.
 */
package com.zendevia.authentication

import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.authentication.internal.validator.AccessTokenValidator
import com.zendevia.authentication.internal.validator.TokenValidator
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal class AccessTokenValidatorProvider(private val module: DiModule) : (ParametersHolder) -> TokenValidator {
    override fun invoke(parameters: ParametersHolder): TokenValidator {
        // The empty qualifier matches how AuthenticationServiceModule registers AuthLogger.
        val authLogger = module.provide(createKey("", AuthLogger::class.java), ParametersHolder())
        return AccessTokenValidator(authLogger)
    }
}
