/*
 * Resolves Context from the module under the empty qualifier and hands it to
 * KeyValueStorageFactory; the resolution parameters are ignored and a fresh ParametersHolder is
 * passed instead.
 */
package com.zendevia.sdk

import android.content.Context
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.storage.KeyValueStorage
import com.zendevia.storage.KeyValueStorageFactory

/** Provides a singleton [KeyValueStorage] created from the [Context] binding. */
internal class KeyValueStorageBinding(
    private val module: DiModule,
) : (ParametersHolder) -> KeyValueStorage {
    /**
     * CacheWindowManagerBinding depends on this result.
     */
    override fun invoke(parameters: ParametersHolder): KeyValueStorage =
        KeyValueStorageFactory.create(
            module.provide(
                createKey("", Context::class.java),
                ParametersHolder(),
            ),
        )
}
