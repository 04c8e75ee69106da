/*
 * Wires the link widget into dependency injection: a shared logger module, plus a scope that
 * supplies ObserveLinkUseCase and a cached ViewModelProvider.Factory that builds LinkViewModel.
 * The view model's dependencies are resolved through provide() only when ViewModelProvider calls
 * create, not when the factory is built.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.functions.scope
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.link.domain.usecase.ObserveLinkUseCase
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation.LinkViewModel

public val linkFeatureModule: DiModule = module {
    // One logger instance is shared, built with the two fixed labels.
    singleProvide(PlayerLogger::class.java, "") { PlayerLogger("Interaction", "Link") }
}

/**
 * Each call builds a new scope, so the cached factory below is kept per scope.
 */
public fun linkFeatureScope(): DiScope = scope {
    module {
        factoryProvide(ObserveLinkUseCase::class.java, "") {
            ObserveLinkUseCase(
                linkEventsRepository = provide(),
            )
        }

        // The key names LinkViewModel, but the stored factory yields a ViewModelProvider.Factory,
        // so lookups return the factory rather than the model.
        factories[createKey("", LinkViewModel::class.java)] =
            object : TypeFactory<ViewModelProvider.Factory> {
                private var factory: ViewModelProvider.Factory? = null

                override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                    // The view model factory is created once and reused afterwards
                    factory?.let { return it }
                    return object : ViewModelProvider.Factory {
                        /**
                         * create returns a LinkViewModel whatever modelClass is asked for.
                         */
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            LinkViewModel(
                                observeLinkUseCase = provide(),
                                videoInfo = provide(),
                                livestreamImpl = provide(),
                            ) as T
                    }.also { factory = it }
                }
            }
    }
}
