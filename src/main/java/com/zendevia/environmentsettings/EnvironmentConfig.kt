/*
 * Groups the stream, commerce-tracking and event-tracking settings into one value.
 */
package com.zendevia.environmentsettings

data class EnvironmentConfig(
    val multiStreamConfig: MultiStreamConfig,
    val commerceTrackingConfig: CommerceTrackingConfig,
    val eventTrackingConfig: EventTrackingConfig
)
