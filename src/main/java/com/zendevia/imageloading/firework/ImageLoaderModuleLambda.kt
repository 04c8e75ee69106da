/*
 * Registers ImageLoader in a DiModule, with ImageLoaderModuleLoaderLambda producing the instance
 * from that same module.
 */
package com.zendevia.imageloading.firework

import com.zendevia.di.module.DiModule
import com.zendevia.imageloading.ImageLoader

internal object ImageLoaderModuleLambda : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.singleProvide(
            ImageLoader::class.java,
            "",
            ImageLoaderModuleLoaderLambda(module)
        )
    }
}
