/*
 * Builds a LazyLoaderImpl from a fixed pool size and three repositories for the feed, ads and ad
 * settings. It resolves each repository from the module with a new, empty ParametersHolder instead
 * of the caller's parameters.
 */
package com.zendevia.player.pager

import com.zendevia.ads.AdSettingsRepository
import com.zendevia.ads.AdsRepository
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.FeedRepository
import com.zendevia.player.pager.internal.lazy.LazyLoader
import com.zendevia.player.pager.internal.lazy.LazyLoaderImpl

internal class LazyLoaderProvider(private val module: DiModule) : (ParametersHolder) -> LazyLoader {
    override fun invoke(parametersHolder: ParametersHolder): LazyLoader {
        val feedRepository: FeedRepository =
            module.provide(createKey("", FeedRepository::class.java), ParametersHolder())
        val adsRepository: AdsRepository =
            module.provide(createKey("", AdsRepository::class.java), ParametersHolder())
        val adSettingsRepository: AdSettingsRepository =
            module.provide(createKey("", AdSettingsRepository::class.java), ParametersHolder())
        // Constructor order matters: the pool size comes first, then the feed, ads and ad-settings
        // repositories, matching LazyLoaderImpl's parameter list.
        return LazyLoaderImpl(
            POOL_SIZE,
            feedRepository,
            adsRepository,
            adSettingsRepository,
        )
    }

    private companion object {
        /**
         * A compile-time constant, so every LazyLoaderImpl this provider builds gets the same
         * value; changing it here changes all of them.
         */
        const val POOL_SIZE = 3
    }
}
