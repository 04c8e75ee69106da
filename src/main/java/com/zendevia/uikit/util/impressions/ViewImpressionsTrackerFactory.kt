/*
 * Builds a ViewImpressionsTracker by reading two required values from the caller's parameters: an
 * Int threshold percentage and a Long duration in milliseconds. It then adds an ImpressionTimer
 * resolved from the module.
 */
package com.zendevia.uikit.util.impressions

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal class ViewImpressionsTrackerFactory(private val module: DiModule) : (ParametersHolder) -> ViewImpressionsTracker {

    override fun invoke(parametersHolder: ParametersHolder): ViewImpressionsTracker {
        val thresholdPercentage = checkNotNull(
            parametersHolder.getOrNull(Int::class.javaObjectType, "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER")
        ) { "No value found for type " + Int::class.javaObjectType }
        // As with the threshold, a missing Long under this qualifier makes checkNotNull throw
        // IllegalStateException instead of passing null on.
        val timerDuration = checkNotNull(
            parametersHolder.getOrNull(Long::class.javaObjectType, "IMPRESSION_DURATION_MILLIS_QUALIFIER")
        ) { "No value found for type " + Long::class.javaObjectType }

        return ViewImpressionsTracker(
            thresholdPercentage,
            timerDuration,
            module.provide(createKey("", ImpressionTimer::class.java), ParametersHolder())
        )
    }
}
