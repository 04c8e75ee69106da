/*
 * Turns livestream WebSocket traffic into username events and sends username changes to the
 * server. usernameEventFlow is cold: each collection subscribes to the controller's message flow
 * and runs every message through a UsernameFlowCollector, which reads this source's
 * usernameStorage. updateUsername sends an "update_username" message, then on success rebuilds the
 * client's connect payload and saves the name the server confirmed. Both constructor dependencies
 * are cast to LivestreamWebSocketControllerImpl, so passing any other implementation throws
 * ClassCastException.
 */
package com.zendevia.channelconn.internal.username

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.LivestreamMessageSuccess
import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.LivestreamWebSocketFailure
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.MessageSender
import com.zendevia.channelconn.internal.PushNoConnection
import com.zendevia.channelconn.internal.PushTimeout
import com.zendevia.channelconn.username.LivestreamUsername
import com.zendevia.channelconn.username.LivestreamUsernameDataSource
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.channelconn.username.LivestreamUsernameUpdateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultUsernameDataSource(
    messageObservable: MessageObservable,
    private val messageSender: MessageSender,
    internal val usernameStorage: LivestreamUsernameStorage
) : LivestreamUsernameDataSource {
    internal companion object {
        /**
         * Event types that UsernameFlowCollector accepts before it parses a username.
         */
        val replyEvents = listOf("phx_reply")
    }

    /**
     * Nothing subscribes until collect is called, and each collector gets its own
     * UsernameFlowCollector over the same message flow.
     */
    override val usernameEventFlow: Flow<LivestreamUsername> =
        (messageObservable as LivestreamWebSocketControllerImpl).livestreamMessageFlow.let { messageFlow ->
            object : Flow<LivestreamUsername> {
                override suspend fun collect(collector: FlowCollector<LivestreamUsername>) {
                    messageFlow.collect(UsernameFlowCollector(collector, this@DefaultUsernameDataSource))
                }
            }
        }

    override suspend fun updateUsername(username: String): LivestreamUsernameUpdateResult {
        val result = (messageSender as LivestreamWebSocketControllerImpl).sendMessage(
            message = LivestreamMessage(
                eventType = "update_username",
                payload = mapOf("username" to username),
                status = null
            )
        )

        // Each send outcome maps to one update result, and the cause of an unknown failure is
        // passed on unchanged.
        return when (result) {
            is LivestreamMessageSuccess -> {
                val controller = messageSender as LivestreamWebSocketControllerImpl
                // Runs before the storage writes, with the connect params that the controller
                // builds after the server accepted the change.
                controller.webSocketClient.updatePayload(controller.createConnectParams())

                // The stored name comes from the reply's "message" entry, not from the requested
                // argument, and the hard cast throws if that entry is missing or is not a String.
                val successUsername = result.responseMessage.payload["message"] as String
                usernameStorage.username = successUsername
                // Marks the current name as one the user set.
                usernameStorage.isUpdateUsernameByUser = true

                LivestreamUsernameUpdateResult.Success(successUsername)
            }

            is PushTimeout -> LivestreamUsernameUpdateResult.Failure.TimeOut
            is PushNoConnection -> LivestreamUsernameUpdateResult.Failure.NoConnection
            is LivestreamWebSocketFailure -> LivestreamUsernameUpdateResult.Failure.UnknownError(result.cause)
        }
    }
}
