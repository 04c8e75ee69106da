/*
 * Builds a RecyclerViewItemsImpressionsTracker from call-time parameters. Both a visibility
 * percentage threshold and a timer duration in milliseconds are required, and the timer comes from
 * the module.
 */
package com.zendevia.uikit.util.impressions

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal class RecyclerViewItemsImpressionsTrackerFactory(private val module: DiModule) : (ParametersHolder) -> RecyclerViewItemsImpressionsTracker {

    override fun invoke(parametersHolder: ParametersHolder): RecyclerViewItemsImpressionsTracker {
        // If the caller passed no Int under this qualifier, checkNotNull throws
        // IllegalStateException. javaObjectType gives the boxed java.lang.Integer class rather
        // than primitive int.
        val thresholdPercentage = checkNotNull(
            parametersHolder.getOrNull(Int::class.javaObjectType, "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER")
        ) { "No value found for type " + Int::class.javaObjectType }
        val timerDuration = checkNotNull(
            parametersHolder.getOrNull(Long::class.javaObjectType, "IMPRESSION_DURATION_MILLIS_QUALIFIER")
        ) { "No value found for type " + Long::class.javaObjectType }

        return RecyclerViewItemsImpressionsTracker(
            thresholdPercentage,
            timerDuration,
            module.provide(createKey("", ImpressionTimer::class.java), ParametersHolder())
        )
    }
}
