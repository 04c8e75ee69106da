/*
 * Same shape as the disconnect result: Success, or a sealed Failure group whose one case is
 * NoConnection.
 */
package com.zendevia.network.websocket

/**
 * Outcome of updatePayload; NoConnection when no channel was joined.
 */
internal sealed interface WebSocketUpdatePayloadResult {
    object Success : WebSocketUpdatePayloadResult
    sealed interface Failure : WebSocketUpdatePayloadResult {
        object NoConnection : Failure
    }
}
