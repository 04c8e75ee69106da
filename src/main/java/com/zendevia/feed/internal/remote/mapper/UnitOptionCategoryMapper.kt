package com.zendevia.feed.internal.remote.mapper

/** Unit option categories are mapped inline by [ProductMapper]; this mapper only holds their place. */
internal class UnitOptionCategoryMapper
