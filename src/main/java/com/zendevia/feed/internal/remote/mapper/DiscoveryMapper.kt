package com.zendevia.feed.internal.remote.mapper

/** The mappers [FeedElementMapper] uses for showroom livestream nodes. */
internal class DiscoveryMapper(
    val productMapper: ProductMapper,
    val providerInfoMapper: LivestreamProviderInfoMapper,
    val contentMapper: ContentItemMapper,
    val livestreamStatusMapper: LivestreamStatusMapper,
    val videoPosterMapper: VideoPosterMapper,
    val subtitleMapper: SubtitleMapper,
    val keyMomentMapper: KeyMomentMapper,
)
