package com.zendevia.sdk

import com.zendevia.tracking.TrackingLevel

/**
 * Provider for [TrackingLevel].
 *
 * The tracking level is read from [FireworkIoc] each time this is invoked.
 */
internal object TrackingLevelSource : () -> TrackingLevel {
    /**
     * Nothing is cached; each call converts the current FireworkIoc value.
     */
    override fun invoke(): TrackingLevel {
        return with(FireworkIoc) { trackingLevel.toTrackingLevel() }
    }
}
