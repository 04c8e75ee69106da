/*
 * Keeps one websocket controller and at most one status collector per livestream id, and turns
 * status events into messages on a shared flow. A call to channel starts the status collector for
 * an id, then gets a new controller from the DI scope, stores it and connects it on the
 * main-thread scope. A network collector repeats channel for every stored id. leaveAll cancels
 * that scope, disconnects the stored controllers and empties the map.
 */
package com.zendevia.feed.websocket

import com.zendevia.channelconn.LivestreamWebSocketConnectResult
import com.zendevia.channelconn.LivestreamWebSocketController
import com.zendevia.channelconn.LivestreamWebSocketDisconnectResult
import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.channelconn.status.LivestreamStatusEvent
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.parametersOf
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.feed.FeedLogger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Service for managing WebSockets connections for livestreams on feed.
 * It is responsible for connecting to feed and observing livestreams statuses and payloads,
 * and sharing those changes automatically.
 */
internal class FeedWebSocketService(
    parentScopeId: String,
    networkMonitor: NetworkMonitor,
    private val logger: FeedLogger
) : ScopeComponent {

    override val scope: DiScope = EmptyScope()

    /**
     * SupervisorJob stops one failing collector or connect coroutine from cancelling the others,
     * and Dispatchers.Main runs all of them, including the emits.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Holds the latest controller per id. The concurrent map lets the network collector iterate it
     * while channel inserts entries, without a ConcurrentModificationException.
     */
    private val livestreamWebsocketControllers: MutableMap<String, LivestreamWebSocketController> =
        ConcurrentHashMap<String, LivestreamWebSocketController>()

    /**
     * Guard that limits each id to one status collector. leaveAll does not clear it.
     */
    private val observedLivestreamIds: MutableSet<String> = ConcurrentHashMap.newKeySet<String>()

    init {
        // Runs before the network collector is launched, so any scope lookup that a reconnect
        // triggers happens after the binding.
        bindDi(parentScopeId)
        // Each time the network comes back, every livestream already in the map is passed to
        // channel again, which asks for a new controller; its status collector is started only once.
        uiScope.launch {
            networkMonitor.networkAvailableStateFlow.collect { isNetworkAvailable ->
                if (isNetworkAvailable) {
                    logger.i("Network is available, trying to connect all channels if not connected")
                    livestreamWebsocketControllers.forEach { (livestreamId, _) ->
                        channel(livestreamId)
                    }
                }
            }
        }
    }

    /**
     * Returns without storing or connecting anything if the scope has no controller for this id.
     * Otherwise the new controller replaces any earlier one stored for the id.
     */
    private fun connectWebSocket(livestreamId: String) {
        val params = parametersOf(
            DiParameter(livestreamId, "feedElementId")
        )
        val livestreamWebSocketController = scope.provideOrNull<LivestreamWebSocketController>(
            createKey<LivestreamWebSocketController>(),
            params
        ) ?: return
        livestreamWebsocketControllers[livestreamId] = livestreamWebSocketController

        // The connect result is only logged. The id stays in the map, so the next
        // network-available signal passes it to channel again.
        uiScope.launch {
            logger.i("$$livestreamId - Subscribing livestream light")
            when (val result = livestreamWebSocketController.connect()) {
                LivestreamWebSocketConnectResult.Success ->
                    logger.i("$livestreamId - Subscribed livestream light")

                is LivestreamWebSocketConnectResult.Failure.ConnectionRejected ->
                    logger.e("$livestreamId - Error subscribing livestream light status changes - Reason: Connection rejected: ${result.cause}")

                LivestreamWebSocketConnectResult.Failure.ConnectionTimeout ->
                    logger.e("$livestreamId - Error subscribing livestream light status changes - Reason: Connection timeout")

                LivestreamWebSocketConnectResult.Failure.NoConnectionError ->
                    logger.e("$livestreamId - Error subscribing livestream light status changes - Reason: No connection error")

                LivestreamWebSocketConnectResult.Failure.UnknownConnectionError ->
                    logger.e("$livestreamId - Error subscribing livestream light status changes - Reason: Connection unknown error")
            }
        }
    }

    /**
     * Each event yields an optional UpdatePayload and then an UpdateStatus. The data source is
     * requested before the guard, so a repeated call still asks the scope for one but launches
     * nothing.
     */
    private fun observeLivestreamStatusChanges(livestreamId: String) {
        val params = parametersOf(
            DiParameter(livestreamId, "feedElementId")
        )

        val statusDataSource = scope.provideOrNull<LivestreamStatusDataSource>(
            createKey<LivestreamStatusDataSource>(),
            params
        ) ?: return
        // add returns false when the id is already present, and the method then stops.
        if (!observedLivestreamIds.add(livestreamId)) return

        // distinctUntilChanged drops an event equal to the one just before it, so repeated
        // identical events produce no repeated messages.
        statusDataSource
            .statusEventFlow
            .distinctUntilChanged()
            .onEach { statusEvent ->
                logger.d("$livestreamId - Livestream light status change event: $statusEvent")
                // For an Activated event with a payload, the payload message is emitted before the
                // status message, so subscribers receive both in that order.
                if (statusEvent is LivestreamStatusEvent.Activated) {
                    statusEvent.payload?.let {
                        _webSocketMessages.emit(
                            FeedWebSocketMessage.UpdatePayload(
                                livestreamId = livestreamId,
                                payload = it
                            )
                        )
                    }
                }

                // A replay exists only for CompleteLivestream or UpdateLivestream events with a
                // non-null replayUrl. For example, a CompleteLivestream with a null replayUrl
                // gives replay null and hasReplay false.
                val replay: LivestreamReplay? = when (statusEvent) {
                    is LivestreamStatusEvent.CompleteLivestream ->
                        statusEvent.replayUrl?.let {
                            LivestreamReplay(
                                replayUrl = it,
                                skipsTo = statusEvent.skipsTo
                            )
                        }

                    is LivestreamStatusEvent.UpdateLivestream ->
                        statusEvent.replayUrl?.let {
                            LivestreamReplay(
                                replayUrl = it,
                                skipsTo = statusEvent.skipsTo
                            )
                        }

                    else -> null
                }
                _webSocketMessages.emit(
                    FeedWebSocketMessage.UpdateStatus(
                        livestreamId = livestreamId,
                        status = statusEvent.mapToStatus(hasReplay = replay != null),
                        replay = replay
                    )
                )
            }.launchIn(scope = uiScope)
    }

    /**
     * Connects to the livestream's websocket and observes its status changes.
     */
    fun channel(livestreamId: String) {
        // The status collector is set up before the connect coroutine is launched. Repeat calls
        // for an observed id only replace and reconnect its controller.
        observeLivestreamStatusChanges(livestreamId)
        connectWebSocket(livestreamId)
    }

    /**
     * With no replay and no buffer, emit suspends the collector until every current subscriber has
     * taken the message. A message emitted while nothing is subscribed is dropped.
     */
    private val _webSocketMessages: MutableSharedFlow<FeedWebSocketMessage> = MutableSharedFlow()
    val webSocketMessages: Flow<FeedWebSocketMessage>
        get() = _webSocketMessages

    /**
     * Stops all observing and disconnects every livestream's websocket.
     */
    fun leaveAll() {
        logger.i("Disconnecting all light channels")
        // Stops the network collector, every status collector and any pending connect. The scope
        // is not recreated, so coroutines launched on it later do not run.
        uiScope.coroutineContext.cancel()
        // disconnect is called outside any coroutine, one controller after another, and each
        // result is only logged.
        livestreamWebsocketControllers.forEach { (livestreamId, livestreamWebSocketController) ->
            when (livestreamWebSocketController.disconnect()) {
                LivestreamWebSocketDisconnectResult.Success ->
                    logger.d("$livestreamId - Livestream light disconnected")

                LivestreamWebSocketDisconnectResult.Failure.NoConnection ->
                    logger.d("$livestreamId - Livestream light failed to disconnect")
            }
        }
        livestreamWebsocketControllers.clear()
    }

}
