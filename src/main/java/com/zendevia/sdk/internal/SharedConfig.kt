package com.zendevia.sdk.internal

/** Settings shared by the requests of one HTTP client config; none are set yet. */
internal class SharedConfig
