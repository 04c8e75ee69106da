package com.zendevia.videofeed.internal.adapters

/** What changed between two versions of one feed item, so only those parts are rebound. */
internal data class ItemChangePayload(
    val isAutoPlayChanged: Boolean,
    val isInPipChanged: Boolean,
    val isLivestreamStatusChanged: Boolean,
    val isShowroomStatusChanged: Boolean,
)
