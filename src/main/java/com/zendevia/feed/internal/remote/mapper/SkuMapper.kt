package com.zendevia.feed.internal.remote.mapper

/** SKU feeds carry ordinary nodes; this mapper only holds its place. */
internal class SkuMapper
