package com.zendevia.imageloading.firework

import com.zendevia.di.module.DiModule

/**
 * The image loader binding that a scope installs with `scope.module(imageLoaderModule)`: a
 * singleton ImageLoader per scope, the host app's loader if it registered one.
 */
val imageLoaderModule: DiModule.() -> Unit = { ImageLoaderModuleLambda(this) }
