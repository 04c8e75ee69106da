/*
 * Builds the CacheWindowManager from the module's KeyValueStorage and a fixed expiry length.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.storage.CacheWindowManager
import com.zendevia.storage.CacheWindowManagerFactory
import com.zendevia.storage.KeyValueStorage

/** Provides a singleton [CacheWindowManager] with a 10-day TTL. */
internal class CacheWindowManagerBinding(
    private val module: DiModule,
) : (ParametersHolder) -> CacheWindowManager {
    companion object {
        /**
         * 10 days × 24 h × 60 min × 60 s × 1000 ms = 864,000,000 ms; the L suffix makes the
         * product a Long.
         */
        const val EXPIRE_LENGTH_MS = 10 * 24 * 60 * 60 * 1000L
    }

    /**
     * The passed parameters are ignored; storage is looked up under the empty qualifier with a
     * fresh ParametersHolder.
     */
    override fun invoke(parameters: ParametersHolder): CacheWindowManager =
        CacheWindowManagerFactory.create(
            module.provide(
                createKey("", KeyValueStorage::class.java),
                ParametersHolder(),
            ),
            EXPIRE_LENGTH_MS,
        )
}
