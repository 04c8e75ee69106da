/*
 * A DI factory that returns the base URL given at construction.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

internal class BaseUrlProvider(private val baseUrl: String) : (ParametersHolder) -> String{
    override fun invoke(parameters: ParametersHolder) = baseUrl
}
