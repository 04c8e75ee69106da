/*
 * Returns the WebSocket string given at construction unchanged, whatever parameters are passed.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

/** Provides the configured WebSocket value. */
internal class WebSocketBinding(
    private val webSocket: String,
) : (ParametersHolder) -> String {
    override fun invoke(parameters: ParametersHolder): String = webSocket
}
