package com.zendevia.feed.internal.remote.mapper

import com.zendevia.feed.FeedLogger

/** Interactions are mapped inline by [VideoRemoteMapper], which logs unknown ones through [logWriter]. */
internal class InteractionMapper(
    val logWriter: FeedLogger,
    val contentItemMapper: ContentItemMapper,
)
