package com.zendevia.feed.internal.remote.mapper

/** Interaction content is mapped inline by [VideoRemoteMapper]; this mapper only holds their place. */
internal class ContentItemMapper
