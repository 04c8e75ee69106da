/*
 * Groups the push outcomes so that a when over them is exhaustive. The two objects here carry no
 * data; they only mark the outcome.
 */
package com.zendevia.channelconn.internal

/**
 * Outcome of a push: LivestreamMessageSuccess, LivestreamWebSocketFailure, PushNoConnection or PushTimeout.
 */
internal sealed interface LivestreamMessageResult

internal object PushNoConnection : LivestreamMessageResult

internal object PushTimeout : LivestreamMessageResult
