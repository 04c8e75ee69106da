package com.zendevia.datatracking

import com.zendevia.datatracking.internal.request.PixelRequestScope

/**
 * Serves as the initializer for this pixel event, contributing no extra fields.
 */
internal object OnUserEngagedWithIntractableVideoForLSInitializer: (PixelRequestScope) -> Unit {
    override fun invoke(addPixelRequest: PixelRequestScope) {
        // Intentionally empty: the pixel request is added without extra setup.
    }
}
