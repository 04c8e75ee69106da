/*
 * Supplies the ImageLoader for the module. It first asks GlobalDiScope for a loader under the
 * host-app qualifier and otherwise builds one through FireworkImageLoaderFactory.
 */
package com.zendevia.imageloading.firework

import android.content.Context
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.imageloading.ImageLoader

internal class ImageLoaderModuleLoaderLambda(private val module: DiModule) : (ParametersHolder) -> ImageLoader {
    override fun invoke(parameters: ParametersHolder): ImageLoader {
        // The parameters passed to invoke are ignored, and both lookups use a fresh
        // ParametersHolder.
        val key = createKey(
            qualifier = "HOST_APP_IMAGE_LOADER_QUALIFIER",
            clazz = ImageLoader::class.java
        )

        // An image loader registered by the host app takes precedence over the built-in one.
        return GlobalDiScope.provideOrNull(key, ParametersHolder()) ?: run {
            FireworkImageLoaderFactory.createInstance(
                context = module.provide(createKey("", Context::class.java), ParametersHolder())
            )
        }
    }
}
