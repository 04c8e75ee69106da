/*
 * Tracks the username for one livestream by combining the data source's username events with the
 * last value set by a successful update. It also sends updates to that source, logs each outcome
 * and converts it into a domain result. Both state flows live in a private main-thread scope with
 * a supervisor job, and destroy cancels that scope, after which neither flow updates.
 * usernameStateFlow stays null until the event flow has emitted a non-null username, even after a
 * successful update, because combine waits for a value from both inputs.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.username.data

import com.zendevia.channelconn.username.LivestreamUsernameDataSource
import com.zendevia.channelconn.username.LivestreamUsernameUpdateResult
import com.zendevia.channelconn.username.LivestreamUsername
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

internal class UsernameRepositoryImpl(
    private val livestreamId: String,
    private val livestreamUsernameDataSource: LivestreamUsernameDataSource,
    private val logger: LivestreamLogger
) : UsernameRepository {

    private val uiScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Collected eagerly, so events that arrive before anyone subscribes still set the value; it is
     * null until the first event.
     */
    override val usernameEventStateFlow: StateFlow<LivestreamUsername?> =
        livestreamUsernameDataSource.usernameEventFlow.stateIn(
            scope = uiScope,
            started = SharingStarted.Companion.Eagerly,
            initialValue = null
        )

    /**
     * Set only in the Success branch of updateUsername; once non-null, it overrides every later
     * event username in usernameStateFlow.
     */
    private val _usernameStateFlow = MutableStateFlow<String?>(null)

    // A locally updated username takes precedence over the one received from events.
    override val usernameStateFlow: StateFlow<String?> =
        _usernameStateFlow
            .combine(usernameEventStateFlow.filterNotNull()) { username, usernameEvent ->
                username ?: usernameEvent.username
            }
            .stateIn(
                scope = uiScope,
                started = SharingStarted.Companion.WhileSubscribed(),
                initialValue = null
            )

    /**
     * Ends the eager event collection and any active combine; later subscribers only see the last
     * cached values.
     */
    override fun destroy() {
        uiScope.cancel()
    }

    /**
     * Suspends on the data source call, and only Success changes local state, so any failure
     * leaves usernameStateFlow showing the previous name.
     */
    override suspend fun updateUsername(username: String): UpdateUsernameResult {
        return when (
            val result =
                livestreamUsernameDataSource.updateUsername(username)
        ) {
            is LivestreamUsernameUpdateResult.Success -> {
                logger.v("$livestreamId - Username updated - ${result.newUsername}")
                _usernameStateFlow.value = result.newUsername
                UpdateUsernameResult.Success
            }
            // The two fixed failures map to fixed messages, while UnknownError passes its own
            // cause through.
            LivestreamUsernameUpdateResult.Failure.NoConnection -> {
                logger.e("$livestreamId - Error updating username - No connection")
                UpdateUsernameResult.Failed("No connection")
            }
            LivestreamUsernameUpdateResult.Failure.TimeOut -> {
                logger.e("$livestreamId - Error updating username - TimeOut")
                UpdateUsernameResult.Failed("TimeOut")
            }
            is LivestreamUsernameUpdateResult.Failure.UnknownError -> {
                logger.e("$livestreamId - Error updating username - Unknown error ${result.cause}")
                UpdateUsernameResult.Failed(result.cause)
            }
        }
    }
}
