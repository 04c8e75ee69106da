/*
 * When invoked with a DiScope, installs imageLoaderModule into it, so the setup can be passed
 * around as a plain function.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.firework.imageLoaderModule

internal object ImageLoaderModuleSetup : (DiScope) -> Unit {

    override fun invoke(scope: DiScope) {
        scope.apply { module(imageLoaderModule) }
    }
}
