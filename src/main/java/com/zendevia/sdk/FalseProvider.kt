/*
 * A DI factory that ignores its parameters and always returns false.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

internal object FalseProvider : (ParametersHolder) -> Boolean {
    override fun invoke(parameters: ParametersHolder) = false
}
