/*
 * A DI factory that returns the pixel base URL given at construction.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

internal class PixelBaseUrlProvider(private val pixelBaseUrl: String) : (ParametersHolder) -> String{
    override fun invoke(parameters: ParametersHolder) = pixelBaseUrl
}
