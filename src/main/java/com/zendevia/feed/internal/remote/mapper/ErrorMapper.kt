package com.zendevia.feed.internal.remote.mapper

/** Feed errors are mapped by the response parser; this mapper only holds their place. */
internal class ErrorMapper
