package com.zendevia.feed.internal.remote.mapper

/** Product images are mapped inline by [ProductMapper]; this mapper only holds their place. */
internal class ProductImageMapper
