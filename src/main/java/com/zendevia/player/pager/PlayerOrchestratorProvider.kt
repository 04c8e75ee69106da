/*
 * Assembles a PlayerOrchestrator from the module's scope id plus a livestream player factory, a
 * playback observer and three analytics collaborators. Every lookup uses a new ParametersHolder,
 * so nothing from the caller's parameters reaches these dependencies. AnalyticsEventsMapper and
 * VideoAnalystsReporter are among the types PlayerOrchestratorScopedModule registers alongside
 * this provider.
 */
package com.zendevia.player.pager

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.livestream.LivestreamPlayerFactory
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.lifecycle.PlaybackEventObserver

internal class PlayerOrchestratorProvider(private val module: DiModule) : (ParametersHolder) -> PlayerOrchestrator {
    override fun invoke(parametersHolder: ParametersHolder): PlayerOrchestrator {
        // The !! makes an attached diScope a precondition; without one, construction fails with
        // NullPointerException.
        val scopeId = module.diScope!!.scopeId
        val livestreamPlayerFactory: LivestreamPlayerFactory =
            module.provide(createKey("", LivestreamPlayerFactory::class.java), ParametersHolder())
        // This is the only lookup done with provideOrNull into a nullable type, so
        // PlayerOrchestrator must accept a null observer. All the other lookups use provide and
        // expect a non-null result.
        val playbackEventObserver: PlaybackEventObserver? =
            module.provideOrNull(createKey("", PlaybackEventObserver::class.java), ParametersHolder())
        val hostAppAnalyticsReporter: HostAppAnalyticsReporter =
            module.provide(createKey("", HostAppAnalyticsReporter::class.java), ParametersHolder())
        val analyticsEventsMapper: AnalyticsEventsMapper =
            module.provide(createKey("", AnalyticsEventsMapper::class.java), ParametersHolder())
        val videoAnalystsReporter: VideoAnalystsReporter =
            module.provide(createKey("", VideoAnalystsReporter::class.java), ParametersHolder())
        return PlayerOrchestrator(
            scopeId,
            livestreamPlayerFactory,
            playbackEventObserver,
            hostAppAnalyticsReporter,
            analyticsEventsMapper,
            videoAnalystsReporter,
        )
    }
}
