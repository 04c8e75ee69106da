/*
 * A DI factory that ignores its parameters and always returns 5.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

internal object FiveProvider : (ParametersHolder) -> Int {
    override fun invoke(parameters: ParametersHolder) = 5
}
