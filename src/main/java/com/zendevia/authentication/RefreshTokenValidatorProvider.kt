/*
 * Builds the validator bound to the refresh-token qualifier by resolving the shared AuthLogger and
 * passing it to RefreshTokenValidator. It matches AccessTokenValidatorProvider except for the
 * validator class it creates.
 */
package com.zendevia.authentication

import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.authentication.internal.validator.RefreshTokenValidator
import com.zendevia.authentication.internal.validator.TokenValidator
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal class RefreshTokenValidatorProvider(private val module: DiModule) : (ParametersHolder) -> TokenValidator {
    override fun invoke(parameters: ParametersHolder): TokenValidator {
        val authLogger = module.provide(createKey("", AuthLogger::class.java), ParametersHolder())
        return RefreshTokenValidator(authLogger)
    }
}
