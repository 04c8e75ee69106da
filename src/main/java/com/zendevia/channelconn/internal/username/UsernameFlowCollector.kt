/*
 * Filters raw socket messages down to parsed username events for one collector of
 * usernameEventFlow. Only non-error "phx_reply" messages whose payload has a String "username"
 * produce an event. Every other message is dropped. Validity depends on usernameStorage, so the
 * result can change as updateUsername writes new values.
 */
package com.zendevia.channelconn.internal.username

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.username.LivestreamUsername
import kotlinx.coroutines.flow.FlowCollector

internal class UsernameFlowCollector(
    private val delegate: FlowCollector<LivestreamUsername>,
    private val usernameDataSource: DefaultUsernameDataSource
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        var livestreamUsername: LivestreamUsername? = null

        // Both checks must pass, and a missing status counts as not an error.
        if (value.eventType in DefaultUsernameDataSource.replyEvents && value.eventType == "phx_reply" && value.status != "error") {
            val username = value.payload["username"] as? String
            if (username != null) {
                // A missing or non-map "username_info" leaves both the hydrated name and the
                // errors null.
                val usernameInfo = value.payload["username_info"] as? Map<String, Any>
                val hydratedUsername = usernameInfo?.get("hydrated_username") as? String
                var hydrationErrors: String? = null
                // With a customized name marked, the reply must match the stored name. For
                // example, stored "alice" and reply "alice_2" give isSame false. Without the mark,
                // any reply is valid.
                val isValid = if (usernameDataSource.usernameStorage.isMarkCustomizedUsername()) {
                    username == usernameDataSource.usernameStorage.username
                } else {
                    true
                }

                // Hydration errors are only reported for a username that is not valid.
                if (!isValid) {
                    hydrationErrors = usernameInfo?.get("hydration_errors") as? String
                }

                livestreamUsername = LivestreamUsername(
                    username = username,
                    errorUsername = hydratedUsername,
                    isSame = isValid,
                    error = hydrationErrors
                )
            }
        }

        // Messages that yield no username never reach the delegate.
        if (livestreamUsername != null) {
            delegate.emit(livestreamUsername)
        }
    }
}
