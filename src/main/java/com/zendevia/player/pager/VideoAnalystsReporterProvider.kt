/*
 * Builds a VideoAnalystsReporter on each invocation, resolving the host app analytics reporter
 * from the injected DiModule by type and ignoring the ParametersHolder.
 */
package com.zendevia.player.pager

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.analytics.VideoAnalystsReporter

internal class VideoAnalystsReporterProvider(
    private val module: DiModule,
) : Function1<ParametersHolder, VideoAnalystsReporter> {
    override fun invoke(it: ParametersHolder) = VideoAnalystsReporter(
        hostAppAnalyticsReporter = module.provide(),
    )
}
