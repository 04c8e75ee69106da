package com.zendevia.feed.internal.remote.mapper

/** Calls to action are mapped inline by [VideoRemoteMapper]; this mapper only holds their place. */
internal class CallToActionMapper
