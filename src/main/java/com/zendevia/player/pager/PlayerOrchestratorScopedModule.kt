/*
 * Registers five bindings on the given module, all through singleProvide and with the same
 * qualifier. Each binding is registered under its own class. PlayerOrchestratorProvider resolves
 * AnalyticsEventsMapper and VideoAnalystsReporter from that same module, so it relies on the
 * bindings added alongside it.
 */
package com.zendevia.player.pager

import com.zendevia.di.module.DiModule
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable

internal object PlayerOrchestratorScopedModule : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        with(module) {
            singleProvide(AutoPlayStatusObservable::class.java, "", AutoPlayStatusObservableProvider(module))
            singleProvide(AnalyticsEventsMapper::class.java, "", AnalyticsEventsMapperProvider(module))
            singleProvide(AudioStateObservable::class.java, "", AudioStateObservableProvider(module))
            singleProvide(VideoAnalystsReporter::class.java, "", VideoAnalystsReporterProvider(module))
            // Only the provider object is created here; its invoke, with its diScope and module
            // lookups, runs later when a PlayerOrchestrator is requested.
            singleProvide(PlayerOrchestrator::class.java, "", PlayerOrchestratorProvider(module))
        }
    }
}
