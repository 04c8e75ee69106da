/*
 * A DI factory that hands out TorbeDexConfig's imageLoaderImpl, which may be null, as the return
 * type allows.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.imageloading.ImageLoader

internal class ImageLoaderProvider(
    private val config: TorbeDexConfig
) : (ParametersHolder) -> ImageLoader? {
    override fun invoke(parameters: ParametersHolder): ImageLoader? {
        return config.imageLoaderImpl
    }
}
