/*
 * Builds the heart feature's DI module: HeartRepositoryImpl is bound as HeartRepository over a
 * provided heart data source, and a TypeFactory is stored under HeartViewModel's key. That
 * TypeFactory returns a ViewModelProvider.Factory whose create builds HeartViewModel from the
 * given version plus three provided dependencies. The first factory built is kept in a field and
 * returned on later build calls, and the parameters holder is never read.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.player.PlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.data.HeartRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain.HeartRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation.HeartViewModel

/**
 * The version, V1 unless given, is captured and passed to every HeartViewModel the factory
 * creates.
 */
internal fun heartFeatureScopedModule(
    version: PlayerVersion = PlayerVersion.V1,
): DiModule = module {
    singleProvide<HeartRepository> {
        HeartRepositoryImpl(
            livestreamHeartDataSource = provide(),
        )
    }

    // The ViewModelProvider.Factory is built once and then reused for every later request.
    factories[createKey("", HeartViewModel::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
        private var factory: ViewModelProvider.Factory? = null

        override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
            factory?.let { return it }
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    HeartViewModel(
                        version,
                        provide(),
                        provide(),
                        provide(),
                    ) as T
            }.also { factory = it }
        }
    }
}
