package com.zendevia.feed.internal.remote.mapper

/** The mappers [FeedElementMapper] uses for livestream nodes. */
internal class DynamicContentMapper(
    val productMapper: ProductMapper,
    val providerInfoMapper: LivestreamProviderInfoMapper,
    val contentMapper: ContentItemMapper,
    val livestreamStatusMapper: LivestreamStatusMapper,
    val videoMapper: VideoRemoteMapper,
    val subtitleMapper: SubtitleMapper,
    val keyMomentMapper: KeyMomentMapper,
)
