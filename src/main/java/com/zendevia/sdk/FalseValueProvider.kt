/*
 * Stateless singleton function that always returns false, whatever parameters it receives.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

internal object FalseValueProvider : Function1<ParametersHolder, Boolean> {

    override fun invoke(parameters: ParametersHolder): Boolean = false
}
