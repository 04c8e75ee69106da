/*
 * Binds TrackingFilter as a singleton built as TrackingFilterImpl from a qualified tracking-level
 * supplier, the settings repository and the asterisk pattern matcher.
 */
package com.zendevia.tracking.filter

import com.zendevia.di.common.provide
import com.zendevia.di.module.DiModule
import com.zendevia.tracking.TrackingLevel
import com.zendevia.tracking.filter.internal.TrackingFilterImpl

internal val trackingFilterServiceModule: DiModule.() -> Unit = {
    singleProvide(TrackingFilter::class.java, "") {
        TrackingFilterImpl(
            getTrackingLevel = provide<() -> TrackingLevel>("TRACKING_LEVEL_QUALIFIER"),
            environmentSettingsRepository = provide(),
            asteriskNotationFilterMatcher = provide(),
        )
    }
}
