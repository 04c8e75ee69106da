package com.zendevia.feed.internal.remote.mapper

/** Statuses are mapped by mapToLivestreamStatus; this mapper only holds their place. */
internal class LivestreamStatusMapper
