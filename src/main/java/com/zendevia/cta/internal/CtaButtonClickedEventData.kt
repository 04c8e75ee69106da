/*
 * Groups a CTA button's text, URLs, type and id with a Video, for a click event.
 */
package com.zendevia.cta.internal

import com.zendevia.common.feed.Video

internal data class CtaButtonClickedEventData(
    val text: String,
    val actionUrl: String,
    val type: String,
    val trackUrl: String,
    val id: String,
    val video: Video,
)
