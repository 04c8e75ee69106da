/*
 * Registers the paused feature in a DI scope. PausedRepository is bound to a PausedRepositoryImpl
 * built on the livestream status source. A factory provider stored under the PausedViewModel key
 * supplies the view-model factory.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused

import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.data.PausedRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.domain.PausedRepository
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.PausedViewModel

internal val pausedFeatureScope: DiScope.() -> Unit = {
    module {
        singleProvide(PausedRepository::class.java, "") {
            PausedRepositoryImpl(
                provide(createKey("", LivestreamStatusDataSource::class.java), ParametersHolder())
            )
        }
        // The view model is served through a factory registered under its own key
        val key = createKey("", PausedViewModel::class.java)
        // The provider receives this module so that the view-model factory can later resolve
        // PausedRepository from it.
        factories[key] = PausedViewModelFactoryProvider(this)
    }
}
