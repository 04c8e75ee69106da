/*
 * Sets up a DI scope by registering the image loader module on it.
 */
package com.zendevia.shopping.internal.productdetails

import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.firework.imageLoaderModule

internal object ImageLoaderScopeInitializer : (DiScope) -> Unit {

    override fun invoke(scope: DiScope) {
        scope.module(imageLoaderModule)
    }
}
