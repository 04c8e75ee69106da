/*
 * Wraps a Phoenix channel so that its join parameters can be read and replaced as a payload.
 */
package com.zendevia.network.websocket.internal.client.model

import org.phoenixframework.Channel

internal data class Subscription(
    val channel: Channel
) {
    var payload: Map<String, Any?>
        get() = channel.params
        set(value) {
            channel.params = value
        }
}
