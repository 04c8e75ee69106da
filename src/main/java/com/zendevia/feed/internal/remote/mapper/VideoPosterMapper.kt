package com.zendevia.feed.internal.remote.mapper

/** Video posters are mapped inline by [VideoRemoteMapper]; this mapper only holds their place. */
internal class VideoPosterMapper
