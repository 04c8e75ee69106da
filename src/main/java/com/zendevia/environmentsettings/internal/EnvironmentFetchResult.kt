package com.zendevia.environmentsettings.internal

/**
 * Outcome of one request to the environment settings endpoint; [Success] carries the config.
 */
internal sealed interface EnvironmentFetchResult

/** The request failed. */
internal object RemoteFetchError : EnvironmentFetchResult

/** The server answered with a blank body. */
internal object InvalidResponseResult : EnvironmentFetchResult

/** The body could not be parsed. */
internal object ParseErrorResult : EnvironmentFetchResult
