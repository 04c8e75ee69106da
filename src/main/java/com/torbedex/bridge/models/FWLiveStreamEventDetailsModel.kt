/*
 * Carries a live stream event's identifiers, video type and status, all optional strings.
 */
package com.torbedex.bridge.models

data class FWLiveStreamEventDetailsModel(
    val id: String? = null,
    val feedId: String? = null,
    val videoType: String? = null,
    val liveStreamStatus: String? = null
)
