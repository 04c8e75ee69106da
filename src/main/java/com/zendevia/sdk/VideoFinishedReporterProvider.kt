/*
 * Builds a new VideoFinishedReporter on every invocation. It wraps the HostAppAnalyticsReporter
 * that the same DI module provides.
 */
package com.zendevia.sdk

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.analytics.VideoFinishedReporter

internal class VideoFinishedReporterProvider(
    private val module: DiModule,
) : (ParametersHolder) -> VideoFinishedReporter {
    override fun invoke(parameters: ParametersHolder): VideoFinishedReporter {
        // The lookup is keyed by HostAppAnalyticsReporter's class and ignores the caller's
        // parameters, using a fresh ParametersHolder instead.
        val hostAppAnalyticsReporter = module.provide<HostAppAnalyticsReporter>(
            createKey("", HostAppAnalyticsReporter::class.java),
            ParametersHolder()
        )
        return VideoFinishedReporter(hostAppAnalyticsReporter)
    }
}
