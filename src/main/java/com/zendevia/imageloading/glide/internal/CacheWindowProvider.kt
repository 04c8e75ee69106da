/*
 * Looks up the CacheWindowManager in GlobalDiScope with the stored holder, and throws
 * IllegalStateException when none is registered. GlideImageLoader reads it through a lazy.
 */
package com.zendevia.imageloading.glide.internal

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.storage.CacheWindowManager

internal class CacheWindowProvider(val holder: ParametersHolder) : () -> CacheWindowManager {
    override fun invoke(): CacheWindowManager {
        val key = createKey(
            qualifier = "",
            clazz = CacheWindowManager::class.java
        )

        return GlobalDiScope.provide(
            key,
            holder
        ) ?: throw IllegalStateException(
            "No value found for type ${CacheWindowManager::class.java}"
        )
    }
}
