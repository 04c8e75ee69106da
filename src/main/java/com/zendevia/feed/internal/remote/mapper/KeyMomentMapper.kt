package com.zendevia.feed.internal.remote.mapper

/** Key moments are mapped by [FeedElementMapper] through [productMapper]. */
internal class KeyMomentMapper(val productMapper: ProductMapper)
