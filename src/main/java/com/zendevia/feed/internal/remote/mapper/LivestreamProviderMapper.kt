package com.zendevia.feed.internal.remote.mapper

/** Providers are mapped inline by [LivestreamProviderInfoMapper]; this mapper only holds their place. */
internal class LivestreamProviderMapper
