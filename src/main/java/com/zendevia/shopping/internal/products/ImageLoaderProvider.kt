/*
 * Looks up an ImageLoader in the component's scope on every call, using a key built from the
 * ImageLoader class and the stored parameters.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.imageloading.ImageLoader

internal class ImageLoaderProvider(
    private val component: ScopeComponent,
    private val holder: ParametersHolder
) : () -> ImageLoader {

    override fun invoke(): ImageLoader {
        val key = createKey("", ImageLoader::class.java)
        // A missing binding makes checkNotNull throw IllegalStateException naming the type, so
        // callers never receive null.
        return checkNotNull(component.scope.provideOrNull(key, holder)) {
            "No value found for type ${ImageLoader::class.java}"
        }
    }
}
