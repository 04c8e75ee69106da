/*
 * Factory object that ignores its parameters and returns a new AuthLogger each time it is invoked.
 */
package com.zendevia.authentication

import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.di.common.ParametersHolder

internal object AuthLoggerProvider : (ParametersHolder) -> AuthLogger {
    override fun invoke(parameters: ParametersHolder): AuthLogger {
        return AuthLogger()
    }
}
