/*
 * Runs one livestream page of a pager. It keeps a private screen State (Loading, Ended, Failed,
 * Live.NotEntered or Live.Entered), combines it with the product list into LiveUiState, and emits
 * one-shot LiveUiAction values that tell the view to start or stop the player, open shopping
 * screens or rehydrate products. onViewCreated launches every observer in viewModelScope (status,
 * product, streamer, visibility, caption, poll, question, username and network streams) and
 * connects the WebSocket, so nothing is observed until it is called. Visibility decides the
 * player's lifecycle: startLivestreamPlayer moves to Loading and asks the view to play, and the
 * view reports back through onLivestreamStarted or onLivestreamStartFailed. Each tracking payload
 * is rebuilt at the time it is sent, from the repository's current feed element, the elapsed live
 * time and whatever product, poll and question are highlighted.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent.UserJoined
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent.UserLeft
import com.zendevia.channelconn.LivestreamWebSocketConnectResult
import com.zendevia.channelconn.LivestreamWebSocketController
import com.zendevia.channelconn.LivestreamWebSocketDisconnectResult
import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.channelconn.status.LivestreamStatusEvent
import com.zendevia.common.Interaction
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.common.livestream.LivestreamStreamer
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload
import com.zendevia.common.player.PlayerVersion
import com.zendevia.common.product.Product
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.TrackingEvent.PlaybackEvent
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.livestream.LivestreamJoinChannelResult
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.PlayerSharedViewModel.UiEvent
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockEnteredLivestreamController
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamProgressTracker
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiAction.StartLivestreamPlayer
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiAction.StopLivestreamPlayer
import com.zendevia.player.pager.livestreamplayer.internal.live.analytics.LivestreamEvent
import com.zendevia.player.pager.livestreamplayer.internal.live.analytics.LivestreamEventsMapper
import com.zendevia.player.pager.livestreamplayer.internal.live.streamer.domain.ActiveStreamersRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventTrackingPayload
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.SoldOutProductEvent
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameObserver
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.ShoppingEventsMapper
import com.zendevia.uikit.toPlayable
import com.zendevia.viewoptions.LogoConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The version argument only changes how toLiveUiState hides chat controls while an interaction is
 * shown, and it defaults to V1.
 */
internal class LiveViewModel(
    private val version: PlayerVersion = PlayerVersion.V1,
    internal val streamable: Streamable,
    private val videoInfo: VideoInfo,
    private val playerSharedViewModel: PlayerSharedViewModel,
    private val livestreamStatusDataSource: LivestreamStatusDataSource,
    internal val livestreamWebSocketController: LivestreamWebSocketController,
    private val updateProductEventsRepository: UpdateProductEventsRepository,
    private val activeStreamersRepository: ActiveStreamersRepository,
    private val usernameRepository: UsernameRepository,
    private val soldOutProductEventsRepository: SoldOutProductEventsRepository,
    private val highlightProductEventsRepository: HighlightProductEventsRepository,
    internal val logger: LivestreamLogger,
    private val eventTracker: EventTracker,
    private val livestreamEventPayloadBuilder: LivestreamEventPayloadBuilder,
    private val timeHelper: TimeHelper,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
    private val subtitleHelper: SubtitleHelper,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
    private val fullscreenStateHolder: FullscreenStateHolder,
    private val storyBlockEnteredLivestreamsController: StoryBlockEnteredLivestreamController,
    internal val audioStateObservable: AudioStateObservable,
    internal val pipObservable: PipObservable,
    internal val embedInstanceId: String,
    private val playId: String,
    private val logoConfig: LogoConfig,
    private val observePollsUseCase: ObservePollUseCase,
    private val observeQuestionUseCase: ObserveQuestionUseCase,
    private val progressTracker: LivestreamProgressTracker,
    private val networkMonitor: NetworkMonitor,
    private val playerFeedElementRepository: PlayerFeedElementRepository,
) : ViewModel() {

    // This and the two fields below are mutable and internal so that code outside the class can
    // replace them. livestreamTrackingPayload reads them every time a tracking event is built.
    internal var highlightedProducts: MutableList<LivestreamProduct> = mutableListOf()

    internal var highlightedPoll: Interaction.Poll? = null

    internal var highlightedQuestion: Interaction.Question? = null

    // This starts as the streamable's provider info. updateProviderInfo replaces it with a copy
    // that carries a newer payload, and the value current at that moment goes into each
    // StartLivestreamPlayer action.
    private var providerInfo = streamable.providerInfo

    // This is seeded from the streamable. Each product's isDisabled flag is kept in step with
    // disabledEntityIds. Both uiState and the shopping products collector started in onViewCreated
    // react to every new list.
    internal val products = MutableStateFlow(streamable.products)

    // These are the internal ids of products currently marked sold out. They are kept apart from
    // the product list so that updateProducts can re-apply the flags when a fresh list replaces
    // the old one.
    internal val disabledEntityIds = mutableSetOf<String>()

    internal var wasShoppingInit = false
    internal var wasMutedBeforeDetached = false

    private val _activeStreamers = MutableStateFlow<Set<LivestreamStreamer>>(emptySet())

    // Every page starts in Loading with no interaction. The state only moves on through the start,
    // stop, started and failed paths below.
    private val state: MutableStateFlow<State> = MutableStateFlow(
        State.Loading()
    )

    // This is recomputed whenever either the screen state or the products change.
    // SharingStarted.Eagerly keeps it collecting from construction on, and the default LiveUiState
    // is shown until the first combined value arrives. The badge is shown only when the logo is
    // not.
    val uiState: StateFlow<LiveUiState> = state.combine(products) { screenState, products ->
        screenState.toLiveUiState(
            version = version,
            isBadgeVisible = !logoConfig.showLogo,
            products = products,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = LiveUiState()
    )

    val activeStreamers: StateFlow<Set<LivestreamStreamer>> = _activeStreamers

    // A MutableSharedFlow with no replay and no buffer drops a value emitted while nobody collects
    // it. With a collector present, emit suspends until that collector takes the value, so actions
    // are not queued for a view that subscribes later.
    internal val _uiAction = MutableSharedFlow<LiveUiAction>()
    val uiAction: SharedFlow<LiveUiAction> = _uiAction

    // The connect call runs in viewModelScope and its outcome is only logged; no retry happens
    // here. ConnectionRejected is matched by type because it carries a cause, while the other
    // results are compared as single objects.
    internal fun connectWebSocket() {
        viewModelScope.launch {
            logger.i("${streamable.id} - Subscribing livestream WebSocket")
            val result = livestreamWebSocketController.connect()
            if (result == LivestreamWebSocketConnectResult.Success) {
                logger.d("${streamable.id} - Subscribed livestream WebSocket")
            } else if (result is LivestreamWebSocketConnectResult.Failure.ConnectionRejected) {
                logger.e("${streamable.id} - Error subscribing livestream WebSocket - Reason: connection rejected ${result.cause}")
            } else if (result == LivestreamWebSocketConnectResult.Failure.ConnectionTimeout) {
                logger.e("${streamable.id} - Error subscribing livestream WebSocket - Reason: connection time out")
            } else if (result == LivestreamWebSocketConnectResult.Failure.NoConnectionError) {
                logger.e("${streamable.id} - Error subscribing livestream WebSocket - Reason: no connection error")
            } else if (result == LivestreamWebSocketConnectResult.Failure.UnknownConnectionError) {
                logger.e("${streamable.id} - Error subscribing livestream WebSocket - Reason: connection unknown error")
            }
        }
    }

    // The incoming list replaces the current one, and isDisabled is recomputed from
    // disabledEntityIds rather than taken from the caller. For example, if id "a" was disabled
    // earlier and the new list contains "a", then "a" arrives disabled.
    fun updateProducts(products: List<Product>) {
        this.products.value = products.map { product ->
            product.copy(isDisabled = this.disabledEntityIds.contains(product.internalId))
        }
    }

    // This converts liveDuration, in milliseconds, through timeHelper into the seconds value that
    // goes into tracking payloads.
    private val elapsedTime: Double
        get() = timeHelper.millisToSecondsAndMicrosecondsPrecision(
            liveDuration - 0
        )

    // This is the time since the stream's start, in the milliseconds of Date.time. It is 0 when
    // startedAtStr is null or cannot be parsed.
    private val liveDuration: Long
        get() {
            // The return inside let exits the getter itself, so the trailing return 0 is reached
            // only when startedAtStr is null.
            streamable.startedAtStr?.let { startedAtStr ->
                return timeHelper.parseUTCDate(startedAtStr)?.let { startDate ->
                    val currentDate = timeHelper.currentTime()
                    // For example, a start time of 1 000 000 ms and a current time of 1 090 000 ms
                    // give 90 000 ms of live time.
                    currentDate - startDate.time
                } ?: 0
            }

            return 0
        }

    // This is rebuilt on every read. It looks the streamable up in playerFeedElementRepository by
    // id so that the payload reflects the repository's current copy rather than the constructor
    // argument, and it always reports isActive as true.
    @Suppress("UNCHECKED_CAST")
    private val livestreamTrackingPayload: Map<String, Any>
        get() = livestreamEventPayloadBuilder.build(
            streamable = playerFeedElementRepository.getFeedElementById(streamable.id) as Streamable,
            elapsedTime = elapsedTime,
            isActive = true,
            highlightedProducts = highlightedProducts,
            launchedPoll = highlightedPoll,
            launchedQuestion = highlightedQuestion,
        ) as Map<String, Any>

    // Only products whose internalId equals the event's product id change. The id is recorded only
    // when such a product exists, so a later updateProducts will not disable a product that was
    // absent at this moment.
    private fun handleDisableProduct(event: SoldOutProductEvent.SingleProduct.Disabled) {
        products.update {
            it.map { product ->
                if (product.internalId == event.product.id) {
                    disabledEntityIds.add(product.internalId)
                    product.copy(isDisabled = true)
                } else {
                    product
                }
            }
        }
    }

    // The id is removed from disabledEntityIds only when a matching product is present. If none
    // matches, both the set and the list stay unchanged.
    private fun handleEnableProduct(event: SoldOutProductEvent.SingleProduct.Enabled) {
        products.update {
            it.map { product ->
                if (product.internalId == event.product.id) {
                    disabledEntityIds.remove(event.product.id)
                    product.copy(isDisabled = false)
                } else {
                    product
                }
            }
        }
    }

    // This rebuilds the whole disabled set from the event, limited to products that are currently
    // listed. For example, with products a, b and c and an event listing b and x, the set becomes
    // {b}, b is disabled, a and c are enabled, and x is ignored. The view is then asked to
    // rehydrate shopping with the new list.
    private fun handleResetDisabledProduct(event: SoldOutProductEvent.Reset) {
        products.update {
            disabledEntityIds.clear()
            it.map { product ->
                val isSoldOut = event.disabledProducts.any { it.id == product.internalId }
                if (isSoldOut) disabledEntityIds.add(product.internalId)
                product.copy(isDisabled = isSoldOut)
            }
        }
        sendUiAction(LiveUiAction.RequestShoppingHydration(products.value))
    }

    // This is true only when this embed instance is fullscreen and the controller remembers that
    // the user entered this streamable. onLivestreamStarted uses it to skip NotEntered, and
    // startLivestreamPlayer uses it to report a re-join.
    private val isEntered: Boolean
        get() {
            return fullscreenStateHolder.isFullscreen(embedInstanceId) &&
                    storyBlockEnteredLivestreamsController.isEntered(streamable.id)
        }

    internal val isStoryBlockCompactView: Boolean
        get() = storyBlockCompactStateProvider.isInCompactStoryBlockView()

    private fun observeDisabledProductEvents() {
        // Null events are dropped, and each of the three sold-out event kinds goes to its handler
        // on viewModelScope.
        soldOutProductEventsRepository.soldOutProductEventFlow.filterNotNull().onEach { event ->
            when (event) {
                is SoldOutProductEvent.SingleProduct.Disabled -> {
                    handleDisableProduct(event)
                }

                is SoldOutProductEvent.SingleProduct.Enabled -> {
                    handleEnableProduct(event)
                }

                is SoldOutProductEvent.Reset -> {
                    handleResetDisabledProduct(event)
                }
            }
        }.launchIn(viewModelScope)
    }

    // The collector is handed this view model, so highlighted products are handled outside this
    // class.
    private fun observeHighlightedProductEvents() {
        viewModelScope.launch {
            highlightProductEventsRepository.highlightProductEventsFlow
                .collect(HighlightedProductEventsCollector(this@LiveViewModel))
        }
    }

    // Only Entered stores the caption flag. In every other state the update is ignored, and the
    // current value is read from subtitleStateFlow when the page becomes Entered.
    private fun observeLiveCaptionChanges() {
        subtitleHelper.subtitleStateFlow
            .onEach { subtitleState ->
                state.update { screenState ->
                    when (screenState) {
                        is State.Loading,
                        is State.Failed,
                        is State.Ended,
                        is State.Live.NotEntered -> screenState

                        is State.Live.Entered -> screenState.copy(
                            isLiveCaptionOn = subtitleState.isLiveCaptionOn,
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observePolls() {
        viewModelScope.launch {
            observePollsUseCase()
                .collect(PollEventsCollector(this@LiveViewModel))
        }
    }

    private fun observeQuestions() {
        viewModelScope.launch {
            observeQuestionUseCase.invoke()
                .collect(QuestionEventsCollector(this@LiveViewModel))
        }
    }

    // Actions from the shared view model are passed, together with this view model, to
    // SharedViewModelActionsCollector.
    private fun observeSharedViewModelActions() {
        viewModelScope.launch {
            playerSharedViewModel.actionFlow.collect(SharedViewModelActionsCollector(this@LiveViewModel))
        }
    }

    // Activated and Paused events are acted on only while this page is the visible element.
    // CompleteLivestream is forwarded whatever the visibility.
    private fun observeStatusEvents() {
        livestreamStatusDataSource.statusEventFlow.filterNotNull().onEach { event ->
            logger.v("${streamable.id} - Livestream status change event: $event")

            when (event) {
                is LivestreamStatusEvent.Activated,
                is LivestreamStatusEvent.Paused,
                -> {
                    if (streamable.id != playerSharedViewModel.visibleElementId.value) {
                        return@onEach
                    }

                    val payload = when (event) {
                        is LivestreamStatusEvent.Activated -> event.payload
                        is LivestreamStatusEvent.Paused -> event.payload
                        else -> return@onEach
                    }

                    // The player is restarted only when the payload actually changed. Because
                    // startLivestreamPlayer does nothing while Live, a new payload that arrives
                    // while Live is stored in providerInfo and used by the next start.
                    if (updateProviderInfo(payload)) {
                        startLivestreamPlayer()
                    }
                }

                is LivestreamStatusEvent.CompleteLivestream -> {
                    playerSharedViewModel.onEvent(
                        PlayerSharedViewModel.UiEvent.OnLivestreamCompleted(streamable)
                    )
                }

                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    // Each emission replaces the whole set of active streamers rather than merging into it.
    private fun observeStreamerEvents() {
        logger.i("${streamable.id} - Subscribing to streamers events")
        activeStreamersRepository.activeStreamersFlow.onEach { eventStreamers ->
            logger.d("Observing joined streamers activeStreamers: $eventStreamers")
            _activeStreamers.value = eventStreamers
        }.launchIn(viewModelScope)
    }

    // Null events are dropped, the stream is passed through UpdateProductsFilterFlow, and
    // consecutive equal values are skipped before the collector sees them.
    private fun observeUpdateProductsEvents() {
        viewModelScope.launch {
            updateProductEventsRepository.updateProductsEventsFlow
                .filterNotNull()
                .let(::UpdateProductsFilterFlow)
                .distinctUntilChanged()
                .collect(UpdateProductsEventsCollector(this@LiveViewModel))
        }
    }

    // Because of take(1), only the first username update is handled, and collection then ends.
    private fun observeUpdateUsername() {
        viewModelScope.launch {
            UpdateUsernameObserver.updateUsernameFlow
                .take(1)
                .collect(UsernameStateCollector(this@LiveViewModel))
        }
    }

    // Each change of the visible element id starts or stops this page, depending on whether the
    // new id is this streamable's.
    private fun observeVisibilityChanges() {
        playerSharedViewModel.visibleElementId
            .onEach { visibleId -> onVisibilityChanged(streamable.id == visibleId) }
            .launchIn(viewModelScope)
    }

    // With collectLatest, a new network availability value cancels the collector's work still
    // running for the previous value.
    private fun observerConnectionChanges() {
        viewModelScope.launch {
            networkMonitor.networkAvailableStateFlow.collectLatest(
                ConnectionChangesCollector(this@LiveViewModel)
            )
        }
    }

    // Only Entered locks swiping; every other state sends an unlock. onViewCreated calls this for
    // every state emission, so an Entered state whose chat focus changes sends the lock again.
    internal fun updateSwipeState(state: State) {
        val swipeUiAction = when (state) {
            is State.Live.Entered -> PlayerSharedViewModel.UiEvent.OnSwipeLockRequired
            else -> PlayerSharedViewModel.UiEvent.OnSwipeUnLockRequired
        }
        playerSharedViewModel.onEvent(swipeUiAction)
    }

    // Becoming visible starts the player only when story-block rules allow it. Every other case,
    // including a visible page inside a compact fullscreen story block, stops it.
    private fun onVisibilityChanged(isVisible: Boolean) {
        logger.i("${streamable.id} - Visibility changed: $isVisible")

        return if (isVisible && shouldResumeIfStoryBlock()) {
            startLivestreamPlayer()
        } else {
            stopLivestreamPlayer()
        }
    }

    // Each call launches a coroutine so that actions can be sent from non-suspending code,
    // including from inside state.update lambdas.
    internal fun sendUiAction(vararg liveUiActions: LiveUiAction) {
        viewModelScope.launch {
            sendUiActionCoroutine(*liveUiActions)
        }
    }

    // This is false only when the story block is fullscreen and in compact view at the same time;
    // every other combination allows a resume.
    private fun shouldResumeIfStoryBlock() =
        !storyBlockObservable.isInFullscreen() || !storyBlockCompactStateProvider.isInCompactStoryBlockView()

    // This does nothing while Live. From Loading, Failed or Ended it moves to Loading, keeps the
    // interaction state and asks the view to start with the current providerInfo. From Loading,
    // that means the start request is sent again.
    internal fun startLivestreamPlayer(restartMuted: Boolean = false) {
        state.update { screenState ->
            when (screenState) {
                is State.Live.Entered,
                is State.Live.NotEntered,
                -> {
                    // update is inline, so this return leaves the whole function without writing
                    // to the state flow.
                    return
                }

                is State.Loading,
                is State.Failed,
                is State.Ended,
                -> {
                    // A fullscreen story block that comes back from Ended to a stream the user had
                    // already entered counts as a new active watch and a new join.
                    if (storyBlockObservable.isStoryBlock() && storyBlockObservable.isInFullscreen() &&
                        screenState is State.Ended && isEntered
                    ) {
                        trackLivestreamEvent(LivestreamEvent.StartActiveWatch)
                        hostAppAnalyticsReporter.report(UserJoined(videoInfo))
                    }

                    State.Loading(
                        interactionState = screenState.interactionState,
                    ).also {
                        sendUiAction(StartLivestreamPlayer(providerInfo, restartMuted))
                    }
                }
            }
        }
    }

    // UserLeft is reported only if the page was Entered. The check must run before the update
    // below, which always replaces the state with Ended while keeping the interaction state.
    private fun stopLivestreamPlayer() {
        if (state.value is State.Live.Entered) {
            hostAppAnalyticsReporter.report(UserLeft(videoInfo))
        }
        progressTracker.stopTracking()
        sendUiAction(StopLivestreamPlayer)
        state.update { screenState ->
            State.Ended(
                interactionState = screenState.interactionState,
            )
        }
    }

    // This destroys the username repository, which onCleared calls as part of teardown.
    private fun stopUsernameObserving() {
        logger.i("Stop observing username changes")
        usernameRepository.destroy()
    }

    // Each call builds a fresh payload first, so the event carries the elapsed time and highlights
    // current at that instant.
    private fun trackLivestreamEvent(livestreamEvent: LivestreamEvent) {
        val payload = livestreamTrackingPayload
        val trackingEvent = LivestreamEventsMapper.toTrackingEvent(
            livestreamEvent,
            playId,
            payload,
            streamable.toPlayable()
        )
        eventTracker.track(trackingEvent)
    }

    // This returns true only when the payload is non-null and differs from the stored one by
    // equality. Returns of false leave providerInfo as it is, and callers use the result to decide
    // whether to restart.
    private fun updateProviderInfo(payload: MultihostLivestreamProviderPayload?): Boolean {
        if (payload == null) {
            return false
        }

        val alreadyUpdated = providerInfo.payload == payload
        if (alreadyUpdated) {
            return false
        }

        providerInfo = providerInfo.copy(payload = payload)
        return true
    }

    // Chat focus exists only in Entered. toLiveUiState uses it to show the update-name control and
    // to hide the bottom buttons.
    fun onChatInputFocusChanged(hasFocus: Boolean) {
        state.update { screenState ->
            when (screenState) {
                is State.Loading,
                is State.Ended,
                is State.Failed,
                is State.Live.NotEntered,
                -> return

                is State.Live.Entered -> {
                    screenState.copy(
                        chatState = if (hasFocus) {
                            State.Live.Entered.ChatState.FOCUSED
                        } else {
                            State.Live.Entered.ChatState.NOT_FOCUSED
                        },
                    )
                }
            }
        }
    }

    fun onChatMessageSent() {
        trackLivestreamEvent(LivestreamEvent.SendChat)
    }

    // Teardown marks the stream as exited, stops username observation and stops the player, which
    // reports UserLeft if the page was Entered. It then disconnects the socket, logging only the
    // Success and NoConnection results, and stops tracking before calling super.
    override fun onCleared() {
        storyBlockEnteredLivestreamsController.onLivestreamExited(streamable.id)
        stopUsernameObserving()
        stopLivestreamPlayer()

        val result = livestreamWebSocketController.disconnect()
        if (result == LivestreamWebSocketDisconnectResult.Success) {
            logger.d("${streamable.id} - Livestream WebSocket disconnected")
        } else if (result == LivestreamWebSocketDisconnectResult.Failure.NoConnection) {
            logger.w("${streamable.id} - No connection to disconnect livestream WebSocket")
        }
        progressTracker.stopTracking()

        super.onCleared()
    }

    fun onCloseClicked() {
        playerSharedViewModel.onEvent(UiEvent.OnCloseClicked)
    }

    // Entering is recorded, the engagement event is tracked and progress tracking is started
    // before any state check, so these happen on every click. In compact story-block view the
    // shared view model handles entering and the state stays as it is.
    fun onEnterLivestreamClicked() {
        storyBlockEnteredLivestreamsController.onLivestreamEntered(streamable.id)
        eventTracker.track(
            PlaybackEvent.OnUserEngagedWithIntractableVideoForLS(
                playable = streamable.toPlayable(),
                playId = playId
            )
        )

        viewModelScope.launch {
            progressTracker.startTracking(streamable)
        }

        if (isStoryBlockCompactView) {
            playerSharedViewModel.onEvent(UiEvent.OnEnterLivestreamInCompactStoryBlock)
            return
        }
        // Only NotEntered becomes Entered. From any other state the function returns here, so no
        // hydration, StartActiveWatch or UserJoined is sent.
        state.update { screenState ->
            when (screenState) {
                is State.Failed,
                is State.Loading,
                is State.Ended,
                is State.Live.Entered,
                -> return

                is State.Live.NotEntered -> {
                    screenState.copyAsEntered(subtitleHelper.subtitleStateFlow.value.isLiveCaptionOn)
                }
            }
        }
        // Shopping is hydrated only when there is at least one product.
        if (products.value.isNotEmpty()) {
            sendUiAction(
                LiveUiAction.RequestShoppingHydration(products.value)
            )
        }
        trackLivestreamEvent(LivestreamEvent.StartActiveWatch)
        hostAppAnalyticsReporter.report(UserJoined(videoInfo))
    }

    // The same rule governs polls and questions below. Showing sets this interaction, and hiding
    // resets to NONE only if this interaction is the current one. For example, with POLL current,
    // hiding the giveaway leaves POLL in place and writes nothing. Each subtype is copied on its
    // own line because copy belongs to each data class.
    fun onGiveawayVisibilityChanged(isVisible: Boolean) {
        state.update { screenState ->
            if (isVisible || screenState.interactionState == InteractionState.GIVE_AWAY) {
                val interactionState =
                    if (isVisible) InteractionState.GIVE_AWAY else InteractionState.NONE
                when (screenState) {
                    is State.Loading -> screenState.copy(interactionState = interactionState)
                    is State.Ended -> screenState.copy(interactionState = interactionState)
                    is State.Failed -> screenState.copy(interactionState = interactionState)
                    is State.Live.NotEntered -> screenState.copy(interactionState = interactionState)
                    is State.Live.Entered -> screenState.copy(interactionState = interactionState)
                }
            } else {
                return
            }
        }
    }

    fun onHeartSent() {
        trackLivestreamEvent(LivestreamEvent.SendHeart)
    }

    // Outside Entered the function returns without tracking. In Entered, the details screen opens
    // only for an available product that is not sold out, the state is written back unchanged, and
    // the click is tracked either way.
    fun onHighlightedProductClicked(product: Product) {
        state.update { screenState ->
            when (screenState) {
                is State.Loading,
                is State.Ended,
                is State.Failed,
                is State.Live.NotEntered,
                -> return

                is State.Live.Entered -> {
                    if (product.isAvailable && !disabledEntityIds.contains(product.internalId)) {
                        sendUiAction(LiveUiAction.ShowShoppingProductDetails(product))
                    }
                    return@update screenState
                }
            }
        }

        trackLivestreamEvent(
            LivestreamEvent.ClickedHighlightedProduct(
                product.businessStore.id,
                product.currency
            )
        )
    }

    // In Entered, the highlight action is sent and the function returns from inside update, so the
    // state is never rewritten.
    fun onHighlightedProducts(productIds: List<String>) {
        state.update { screenState ->
            when (screenState) {
                is State.Loading,
                is State.Ended,
                is State.Failed,
                is State.Live.NotEntered,
                -> return

                is State.Live.Entered -> {
                    sendUiAction(LiveUiAction.HighlightProducts(productIds))
                    return
                }
            }
        }
    }

    // The link interaction is tracked together with a freshly built livestream payload.
    fun onLinkInteractionClick(payload: LinkEventTrackingPayload) {
        eventTracker.track(
            TrackingEvent.Interactions.SubmitLinkInteraction(
                playable = streamable.toPlayable(),
                playId = playId,
                livestreamPayload = livestreamTrackingPayload,
                interactionId = payload.interactionId,
                prompt = payload.prompt
            )
        )
    }

    // Any state becomes Failed and keeps its interaction state, so an open poll, question or
    // giveaway stays recorded.
    fun onLivestreamStartFailed(joinChannelResult: LivestreamJoinChannelResult) {
        logger.w("Unable to join channel! $joinChannelResult")
        state.update { screenState ->
            State.Failed(
                interactionState = screenState.interactionState,
            )
        }
    }

    // This is ignored while already Live. Otherwise the page goes to Entered when isEntered holds,
    // also starting progress tracking, or to NotEntered when it does not. The compact-view flag is
    // captured at this moment.
    fun onLivestreamStarted() {
        state.update { screenState ->
            when (screenState) {
                is State.Live.Entered,
                is State.Live.NotEntered,
                -> {
                    return
                }

                is State.Failed,
                is State.Loading,
                is State.Ended,
                -> {
                    // Go straight to the entered state if the livestream was already entered
                    if (isEntered) {
                        viewModelScope.launch {
                            progressTracker.startTracking(streamable)
                        }
                        State.Live.Entered(
                            interactionState = screenState.interactionState,
                            isLiveCaptionOn = subtitleHelper.subtitleStateFlow.value.isLiveCaptionOn,
                            isInCollapsedStoryBlock = isStoryBlockCompactView,
                        )
                    } else {
                        State.Live.NotEntered(
                            interactionState = screenState.interactionState,
                            isInCollapsedStoryBlock = isStoryBlockCompactView,
                        )
                    }
                }
            }
        }
    }

    fun onMoreClicked() {
        playerSharedViewModel.onEvent(UiEvent.OnMoreClicked(streamable))
    }

    fun onNextClicked() {
        playerSharedViewModel.onEvent(
            UiEvent.OnNextClicked(
                playable = streamable.toPlayable(),
                playId = playId,
            )
        )
    }

    // The selected option is sent as the poll response, together with the current livestream
    // payload.
    fun onPollInteractionAnswered(interactionId: String, selectedOption: String) {
        eventTracker.track(
            TrackingEvent.Interactions.SubmitPollResponse(
                playable = streamable.toPlayable(),
                playId = playId,
                response = selectedOption,
                interactionId = interactionId,
                livestreamPayload = livestreamTrackingPayload,
            )
        )
    }

    // Shows or clears POLL using the same rule as onGiveawayVisibilityChanged.
    fun onPollVisibilityChanged(isVisible: Boolean) {
        state.update { screenState ->
            if (isVisible || screenState.interactionState == InteractionState.POLL) {
                val interactionState = if (isVisible) InteractionState.POLL else InteractionState.NONE
                when (screenState) {
                    is State.Loading -> screenState.copy(interactionState = interactionState)
                    is State.Ended -> screenState.copy(interactionState = interactionState)
                    is State.Failed -> screenState.copy(interactionState = interactionState)
                    is State.Live.NotEntered -> screenState.copy(interactionState = interactionState)
                    is State.Live.Entered -> screenState.copy(interactionState = interactionState)
                }
            } else {
                return
            }
        }
    }

    fun onPreviousClicked() {
        playerSharedViewModel.onEvent(
            UiEvent.OnPrevClicked(
                playable = streamable.toPlayable(),
                playId = playId,
            )
        )
    }

    // Email requirement and supply flags are passed through from the answer unchanged.
    fun onQuestionInteractionAnswered(payload: QuestionAnswerTracking) {
        eventTracker.track(
            TrackingEvent.Interactions.SubmitQuestionResponse(
                playable = streamable.toPlayable(),
                playId = playId,
                livestreamPayload = livestreamTrackingPayload,
                interactionId = payload.interactionId,
                response = payload.answer,
                isEmailRequired = payload.isEmailRequired,
                isEmailSupplied = payload.isEmailSupplied,
            )
        )
    }

    // Shows or clears QUESTION using the same rule as onGiveawayVisibilityChanged.
    fun onQuestionVisibilityChanged(isVisible: Boolean) {
        state.update { screenState ->
            if (isVisible || screenState.interactionState == InteractionState.QUESTION) {
                val interactionState =
                    if (isVisible) InteractionState.QUESTION else InteractionState.NONE
                when (screenState) {
                    is State.Loading -> screenState.copy(interactionState = interactionState)
                    is State.Ended -> screenState.copy(interactionState = interactionState)
                    is State.Failed -> screenState.copy(interactionState = interactionState)
                    is State.Live.NotEntered -> screenState.copy(interactionState = interactionState)
                    is State.Live.Entered -> screenState.copy(interactionState = interactionState)
                }
            } else {
                return
            }
        }
    }

    // The overlay opens only in Entered; the state is never rewritten.
    fun onShoppingBagClicked() {
        state.update { screenState ->
            when (screenState) {
                is State.Loading,
                is State.Ended,
                is State.Failed,
                is State.Live.NotEntered,
                -> return

                is State.Live.Entered -> {
                    sendUiAction(LiveUiAction.ShowShoppingOverlay)
                    return
                }
            }
        }
    }

    // The shared view model handles the event first, and the event is then tracked with this
    // page's payload.
    fun onShoppingEvent(event: ShoppingEvent, feedElement: FeedElement) {
        playerSharedViewModel.handleShoppingEvent(event, feedElement)
        eventTracker.track(
            ShoppingEventsMapper.toTrackingEvent(
                shoppingEvent = event,
                feedElement = feedElement,
                playId = playId,
                feedElementPayload = livestreamTrackingPayload,
            )
        )
    }

    // Restarts only when this page is the visible one and story-block rules allow a resume,
    // following the same condition as onVisibilityChanged.
    fun onStart() {
        if (streamable.id == playerSharedViewModel.visibleElementId.value && shouldResumeIfStoryBlock()) {
            startLivestreamPlayer()
        }
    }

    // Stopping always moves the page to Ended, whatever state it was in.
    fun onStopped() {
        stopLivestreamPlayer()
    }

    // None of the page's streams are observed until this runs, and each observer is collected in
    // viewModelScope until the view model is cleared.
    fun onViewCreated() {
        observeStatusEvents()
        observeUpdateProductsEvents()
        observeStreamerEvents()
        observeDisabledProductEvents()
        observeHighlightedProductEvents()
        observeVisibilityChanges()
        observeLiveCaptionChanges()
        observeSharedViewModelActions()
        observePolls()
        observeQuestions()
        observeUpdateUsername()
        // Lock swiping while the livestream is entered
        state.onEach(::updateSwipeState)
            .launchIn(viewModelScope)
        connectWebSocket()
        observerConnectionChanges()

        viewModelScope.launch {
            // Products pass through LiveViewModelProductFilter and skip consecutive equal values
            // before the shopping collector receives them.
            products
                .let(::LiveViewModelProductFilter)
                .distinctUntilChanged()
                .collect(ShoppingProductsCollector(this@LiveViewModel))
        }
    }

    // Every state carries interactionState, so each transition can copy it forward. Only the Live
    // states carry story-block and chat details.
    internal sealed interface State {
        val interactionState: InteractionState

        data class Loading(
            override val interactionState: InteractionState = InteractionState.NONE,
        ) : State

        data class Ended(
            override val interactionState: InteractionState,
        ) : State

        data class Failed(
            override val interactionState: InteractionState,
        ) : State

        /**
         * This records whether the page sits in a collapsed story block. toLiveUiState uses it to
         * hide controls and to allow swiping.
         */
        sealed interface Live : State {
            val isInCollapsedStoryBlock: Boolean

            /**
             * The defaults assume a collapsed story block with no interaction shown.
             */
            data class NotEntered(
                override val interactionState: InteractionState = InteractionState.NONE,
                override val isInCollapsedStoryBlock: Boolean = true,
            ) : Live {

                /**
                 * Entering keeps the interaction and collapsed flags, takes the caller's caption
                 * flag and starts with chat not focused.
                 */
                fun copyAsEntered(isLiveCaptionOn: Boolean): Entered {
                    return Entered(
                        interactionState = interactionState,
                        isLiveCaptionOn = isLiveCaptionOn,
                        isInCollapsedStoryBlock = isInCollapsedStoryBlock,
                    )
                }
            }

            data class Entered(
                override val interactionState: InteractionState = InteractionState.NONE,
                val isLiveCaptionOn: Boolean,
                val chatState: ChatState = ChatState.NOT_FOCUSED,
                override val isInCollapsedStoryBlock: Boolean,
            ) : Live {

                enum class ChatState {
                    NOT_FOCUSED,
                    FOCUSED,
                }
            }
        }

        /**
         * Ended maps to a LiveUiState with default values and passes no badge flag. Loading and
         * Failed set only their indicator and the badge.
         */
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        fun toLiveUiState(
            version: PlayerVersion,
            isBadgeVisible: Boolean,
            products: List<Product>,
        ): LiveUiState {
            return when (this) {
                is Loading -> LiveUiState(
                    isLoaderVisible = true,
                    isBadgeVisible = isBadgeVisible,
                )

                is Failed -> LiveUiState(
                    isErrorVisible = true,
                    isBadgeVisible = isBadgeVisible,
                )

                is Ended -> LiveUiState()

                is Live.NotEntered -> LiveUiState(
                    isEnterBtnVisible = true,
                    isBadgeVisible = isBadgeVisible,
                )

                is Live.Entered -> {
                    // Player V1 additionally hides these while an interaction is shown
                    val areControlsVisible = if (version == PlayerVersion.V1) {
                        // For example, with V1, interaction POLL and not collapsed, the controls
                        // are hidden. With V2 under the same inputs, they are visible.
                        interactionState == InteractionState.NONE && !isInCollapsedStoryBlock
                    } else {
                        !isInCollapsedStoryBlock
                    }
                    // For example, with chat FOCUSED and interaction QUESTION, not collapsed, the
                    // update-name control is hidden under V1 and shown under V2.
                    val isChatInputFocused = if (version == PlayerVersion.V1) {
                        chatState == Live.Entered.ChatState.FOCUSED &&
                                interactionState == InteractionState.NONE &&
                                !isInCollapsedStoryBlock
                    } else {
                        chatState == Live.Entered.ChatState.FOCUSED &&
                                !isInCollapsedStoryBlock
                    }
                    // The shopping bag appears when any product has hidden not equal to true, so a
                    // null hidden counts as visible. Bottom buttons hide while chat is focused or
                    // collapsed, whatever the version. Swiping is allowed only in a collapsed
                    // story block.
                    LiveUiState(
                        isTitleVisible = true,
                        isShareBtnVisible = true,
                        isHighlightedProductsVisible = true,
                        isHeartVisible = true,
                        isChatInputVisible = areControlsVisible,
                        isChatEmojisVisible = areControlsVisible,
                        isChatMessagesVisible = areControlsVisible,
                        isUpdateNameVisible = isChatInputFocused,
                        isBottomButtonsVisible = chatState != Live.Entered.ChatState.FOCUSED &&
                                !isInCollapsedStoryBlock,
                        isPinnedMessageVisible = areControlsVisible,
                        isShoppingBagVisible = products.any { it.hidden != true },
                        isPollVisible = true,
                        isQuestionVisible = true,
                        isGiveawayVisible = true,
                        isLinkVisible = areControlsVisible,
                        isSwipeAllowed = isInCollapsedStoryBlock,
                        keepScreenOn = true,
                        isLiveCaptionVisible = isLiveCaptionOn,
                        isBadgeVisible = isBadgeVisible,
                    )
                }
            }
        }
    }

    // This records which overlay, if any, is showing. Only one can be set at a time, and NONE
    // means no overlay.
    internal enum class InteractionState {
        NONE,
        POLL,
        QUESTION,
        GIVE_AWAY,
    }
}
