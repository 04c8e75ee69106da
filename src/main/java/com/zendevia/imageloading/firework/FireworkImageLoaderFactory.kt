/*
 * Builds the Firework-backed ImageLoader. It resolves the CacheWindowManager from GlobalDiScope,
 * hands it with the context to FwImageLoaderFactory, and wraps the resulting FwImageLoader in
 * FireworkImageLoaderAdapter so callers see only ImageLoader.
 */
package com.zendevia.imageloading.firework

import android.content.Context
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.imageloader.FwImageLoaderFactory
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.firework.internal.FireworkImageLoaderAdapter
import com.zendevia.storage.CacheWindowManager

object FireworkImageLoaderFactory {
    fun createInstance(context: Context): ImageLoader {

        val cacheWindowManager: CacheWindowManager = GlobalDiScope.provide(
            createKey("", CacheWindowManager::class.java),
            ParametersHolder()
        ) ?: throw IllegalStateException(
            "No value found for type ${CacheWindowManager::class.java}"
        )

        val fwImageLoader = FwImageLoaderFactory.create(
            context = context,
            cacheWindowManager = cacheWindowManager
        )

        return FireworkImageLoaderAdapter(fwImageLoader)
    }
}
