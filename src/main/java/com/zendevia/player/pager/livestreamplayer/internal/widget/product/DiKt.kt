/*
 * Builds the dependency scope for the livestream player's highlighted-products widget, picking the
 * V1 or V2 ViewModel from the given PlayerVersion. The scope first adds the image loader module,
 * then a module with one factory entry that maps a key for the chosen ViewModel class to a
 * TypeFactory. That TypeFactory's build hands out a ViewModelProvider.Factory. Its create pulls
 * the feed element id and repositories through provide and passes them to the ViewModel
 * constructor. Both branches have the same shape, but V2 also takes a locale provider and a
 * sold-out events repository.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.player.PlayerVersion
import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.imageloading.firework.imageLoaderModule
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsViewModelV2

/**
 * version defaults to V1. Both checks below test only for V2, so any other value takes the
 * HighlightProductsViewModel path.
 */
internal fun highlightedProductsScope(version: PlayerVersion = PlayerVersion.V1) = scope {
    module(imageLoaderModule)

    module {
        // only the ViewModel matching the player version is registered
        val key = if (version == PlayerVersion.V2) createKey("", HighlightProductsViewModelV2::class.java)
        else createKey("", HighlightProductsViewModel::class.java)

        // This uses the same version test as the key, so the registered key and the factory always
        // refer to the same ViewModel class.
        val viewModelFactory: TypeFactory<ViewModelProvider.Factory> = if (version == PlayerVersion.V2) {
            object : TypeFactory<ViewModelProvider.Factory> {
                /**
                 * The cache lives in this TypeFactory object and starts null, so the first build
                 * call creates the factory.
                 */
                private var factory: ViewModelProvider.Factory? = null

                // the ViewModelProvider.Factory is created once and reused afterwards
                override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                    factory?.let { return it }
                    return object : ViewModelProvider.Factory {
                        /**
                         * The modelClass argument is never checked, and the result is cast to T,
                         * so the caller must request the ViewModel class this branch builds.
                         */
                        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                            // Dependencies are resolved inside create, not in build, so they only
                            // have to be present in the scope when the ViewModel is first
                            // requested. The id is looked up with the feedElementId qualifier.
                            val feedElementId: String = provide(qualifier = "feedElementId")
                            val localeProvider: LocaleProvider = provide()
                            // This is fetched with provideOrNull and typed nullable, so the
                            // ViewModel can receive null here.
                            val updateProductEventsRepository: UpdateProductEventsRepository? = provideOrNull()
                            val highlightProductEventsRepository: HighlightProductEventsRepository = provide()
                            val soldOutProductEventsRepository: SoldOutProductEventsRepository = provide()
                            val playerFeedElementRepository: PlayerFeedElementRepository = provide()

                            return HighlightProductsViewModelV2(
                                feedElementId,
                                localeProvider,
                                updateProductEventsRepository,
                                highlightProductEventsRepository,
                                soldOutProductEventsRepository,
                                playerFeedElementRepository,
                            ) as T
                        }
                    }.also { factory = it }
                }
            }
        } else {
            object : TypeFactory<ViewModelProvider.Factory> {
                private var factory: ViewModelProvider.Factory? = null

                // the ViewModelProvider.Factory is created once and reused afterwards
                override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                    factory?.let { return it }
                    return object : ViewModelProvider.Factory {
                        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                            // V1 takes only the id and three repositories, with no locale provider
                            // or sold-out repository.
                            val feedElementId: String = provide(qualifier = "feedElementId")
                            val updateProductEventsRepository: UpdateProductEventsRepository? = provideOrNull()
                            val highlightProductEventsRepository: HighlightProductEventsRepository = provide()
                            val playerFeedElementRepository: PlayerFeedElementRepository = provide()

                            return HighlightProductsViewModel(
                                feedElementId,
                                updateProductEventsRepository,
                                highlightProductEventsRepository,
                                playerFeedElementRepository,
                            ) as T
                        }
                    }.also { factory = it }
                }
            }
        }

        // The factory is stored under the version-specific key, so only the matching ViewModel
        // class can be resolved from this scope.
        factories[key] = viewModelFactory
    }
}
