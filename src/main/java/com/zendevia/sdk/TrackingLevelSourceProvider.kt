/*
 * Gives the DI graph TrackingLevelSource itself, so callers read the tracking level at each call.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.tracking.TrackingLevel

internal object TrackingLevelSourceProvider : ((ParametersHolder) -> () -> TrackingLevel) {
    override fun invoke(parameters: ParametersHolder): () -> TrackingLevel {
        return TrackingLevelSource
    }
}
