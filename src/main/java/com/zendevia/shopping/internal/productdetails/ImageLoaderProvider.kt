/*
 * Resolves an ImageLoader from the component's DI scope when invoked, so the fragment can use it
 * as the initializer of a synchronized lazy property.
 */
package com.zendevia.shopping.internal.productdetails

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.imageloading.ImageLoader

class ImageLoaderProvider(
    private val component: ScopeComponent,
    private val holder: ParametersHolder
) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        val key = createKey("", ImageLoader::class.java)
        // Throws IllegalStateException when nothing is bound for this type.
        return component.scope.provideOrNull(key, holder)
            ?: error("No value found for type ${ImageLoader::class.java}")
    }
}
