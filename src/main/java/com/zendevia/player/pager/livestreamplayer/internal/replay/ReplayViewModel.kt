/*
 * Runs replay playback for one livestream. The UI reports what happens through onEvent, and the
 * view model answers with Actions on actionFlow. Each handler updates a few shared fields
 * (visibility, whether shopping is open, playback position, highlighted product) and then calls
 * sendAction. OnUiLoaded starts the main work: it loads the replay caches before subscribing to
 * highlight events, emits Prepare, and collects the product list to prepare the shopping panel
 * once and then update it. Each tracking call builds its payload from the latest position and
 * highlighted product.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay

import androidx.lifecycle.viewModelScope
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.common.product.Product
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.videoPlayer.AutoPlayVideoViewModel
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.analytics.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.analytics.ReplayEventsMapper
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.LoadReplayCachesUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.ProceedReplayEventsPositionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.ResetReplayEventsToPositionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventTrackingPayload
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.ShoppingEventsMapper
import com.zendevia.shopping.view.ProductKeyMoment
import com.zendevia.uikit.toPlayable
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Extends AutoPlayVideoViewModel, which supplies the story-block checks and the
 * wasPlayingBeforeOnPause flag used when deciding to play.
 */
internal class ReplayViewModel(
    internal val embedInstanceId: String,
    private val playId: String,
    internal val streamable: Streamable,
    private val loadReplayCachesUseCase: LoadReplayCachesUseCase,
    private val proceedReplayEventsPositionUseCase: ProceedReplayEventsPositionUseCase,
    private val resetReplayEventsToPositionUseCase: ResetReplayEventsToPositionUseCase,
    private val highlightProductEventsRepository: HighlightProductEventsRepository,
    private val logger: LivestreamLogger,
    private val eventTracker: EventTracker,
    private val livestreamEventPayloadBuilder: LivestreamEventPayloadBuilder,
    private val timeHelper: TimeHelper,
    internal val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
    internal val detailsRepository: LivestreamDetailsRepository,
    internal val pipObservable: PipObservable,
    private val enableAutoPlayInStoryBlock: Boolean,
    private val playerSharedViewModel: PlayerSharedViewModel,
) : AutoPlayVideoViewModel(storyBlockObservable, storyBlockCompactStateProvider, enableAutoPlayInStoryBlock) {

    /**
     * Only sendAction emits into this flow; the UI sees it read-only through actionFlow.
     */
    private val _actionFlow = SingleEventFlow<Action>()
    val actionFlow: SharedFlow<Action> = _actionFlow

    /**
     * Starts as the streamable's products. updateProducts replaces it, and the first shopping
     * setup rewrites it once with isDisabled flags.
     */
    internal val products = MutableStateFlow(streamable.products)

    /**
     * Filled from the livestream detail's disabled entities during the first shopping setup.
     * Highlighted-product clicks and the isDisabled marking both check it by internalId.
     */
    internal val disabledEntityIds = mutableSetOf<String>()
    private var isShoppingOpen = false
    /**
     * The first visible product list leads to PrepareShopping; every later list leads to
     * UpdateShopping.
     */
    internal var wasShoppingInit = false

    /**
     * Set only by the proceed and reset position events. It is treated as milliseconds when
     * converted for tracking payloads.
     */
    private var currentPosition = 0L

    /**
     * Written by the highlight-event collector and sent in every tracking payload as a list of
     * zero or one item.
     */
    internal var highlightProduct: LivestreamProduct? = null
    internal var isVisible = false
    /**
     * Holds this instance's PiP state from the previous emission, so the collector can tell when
     * PiP is entered or left.
     */
    internal var wasInPip = false

    init {
        // The emitted value is ignored. The state is read again through
        // isInPipMode(embedInstanceId), so each check is about this embed instance only.
        viewModelScope.launch {
            pipObservable.isInPipModeStateFlow.collect {
                val isInPipMode = pipObservable.isInPipMode(embedInstanceId)
                // Leaving PiP while visible starts a new active-watch event, because
                // trackActiveWatch skips tracking while in PiP.
                if (!isInPipMode && isVisible && wasInPip) {
                    trackActiveWatch()
                }
                // Entering PiP while visible keeps playback going, unless the player is in compact
                // story-block view.
                if (isInPipMode && isVisible && !storyBlockCompactStateProvider.isInCompactStoryBlockView()) {
                    sendAction(Action.Play)
                }
                // Updated after both checks, so they compare against the state from the previous
                // emission.
                wasInPip = pipObservable.isInPipMode(embedInstanceId)
            }
        }
    }

    /**
     * Replay payloads always send isActive false and no launched poll or question. The builder's
     * result is cast to Map<String, Any> without a check.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getReplayTrackingPayload(): Map<String, Any> =
        livestreamEventPayloadBuilder.build(
            streamable = streamable,
            elapsedTime = timeHelper.millisToSecondsAndMicrosecondsPrecision(
                currentPosition,
            ),
            isActive = false,
            highlightedProducts = listOfNotNull(highlightProduct),
            launchedPoll = null,
            launchedQuestion = null,
        ) as Map<String, Any>

    private fun handleHighlightedProductClicked(product: Product) {
        // Clicks on a product whose internalId is disabled do nothing.
        if (disabledEntityIds.any { it == product.internalId }) {
            return
        }
        sendAction(Action.OpenProduct(product))
    }

    private fun handleProceedReplayEventPosition(newPosition: Long) {
        // The position is stored synchronously, so a tracking call made right after already uses
        // it, even before the use case coroutine runs.
        currentPosition = newPosition
        viewModelScope.launch {
            proceedReplayEventsPositionUseCase.invoke(newPosition)
        }
    }

    private fun handleResetToReplayEventPosition(newPosition: Long) {
        // Same as the proceed handler, but it calls the reset use case, which is used when
        // playback jumps to a position.
        currentPosition = newPosition
        viewModelScope.launch {
            resetReplayEventsToPositionUseCase.invoke(newPosition)
        }
    }

    private fun handleShoppingEvent(shoppingEvent: ShoppingEvent, feedElement: FeedElement) {
        // The shared view model handles the event first; then it is mapped to a tracking event
        // that carries the replay payload.
        playerSharedViewModel.handleShoppingEvent(shoppingEvent, feedElement)
        ShoppingEventsMapper
            .toTrackingEvent(
                shoppingEvent = shoppingEvent,
                feedElement = feedElement,
                playId = playId,
                feedElementPayload = getReplayTrackingPayload(),
            )
            .run { eventTracker.track(this) }
    }

    private fun handleUiLoaded() {
        viewModelScope.launch {
            val result = loadReplayCachesUseCase.invoke()
            // A failed cache load is only logged. The highlight subscription below still starts.
            if (result is LoadReplayCachesUseCase.Result.Failed) {
                logger.w(message = "Error initializing replay repositories", throwable = result.throwable)
            }
            // Subscribe only once the replay caches have been loaded
            observeHighlightedProductEvents()
        }

        // Prepares the player without starting playback. skipsTo is the replay's start offset, or
        // null if there is no replay.
        sendAction(
            Action.Prepare(
                streamable.toPlayable(),
                false,
                streamable.replay?.skipsTo,
            ),
        )

        viewModelScope.launch {
            // Empty lists are skipped. This collector runs for as long as viewModelScope is
            // active, so every later updateProducts call reaches it.
            products.filter { it.isNotEmpty() }.collect { shoppingProducts ->
                // Filter out all hidden products
                val filteredShoppingProducts = shoppingProducts.filter { it.hidden != true }
                // A list whose products are all hidden is skipped as well, so wasShoppingInit
                // stays false until some product is visible.
                if (filteredShoppingProducts.isEmpty()) return@collect
                if (wasShoppingInit) {
                    // Uses products.value, not the collected list. It sends the current visible
                    // products, which may be newer.
                    sendAction(Action.UpdateShopping(products.value.filter { it.hidden != true }))
                } else {
                    // Set before the suspending detail call, so an emission that arrives meanwhile
                    // goes to the update branch instead of preparing twice.
                    wasShoppingInit = true

                    // If this call does not return Success, nothing is added and no product is
                    // marked disabled.
                    val detailResult = detailsRepository.getLivestreamDetail(streamable.id)
                    if (detailResult is LivestreamDetailResult.Success) {
                        disabledEntityIds.addAll(detailResult.livestreamDetail.disabledEntities.map { it.entityId })
                    }

                    // Writing back into the flow being collected: if any isDisabled value changes,
                    // the StateFlow emits the new list and the collector then sends
                    // UpdateShopping.
                    products.value = products.value.map { product ->
                        product.copy(isDisabled = disabledEntityIds.contains(product.internalId))
                    }

                    // Each key moment becomes a clickable entry. A click closes shopping and plays
                    // from startOffset, converted to Int.
                    val keyMoments = streamable.keyMoments.map { keyMoment ->
                        ProductKeyMoment(
                            product = keyMoment.product,
                            onClicked = {
                                sendAction(Action.CloseShopping)
                                sendAction(Action.PlayWithSkipsTo(keyMoment.startOffset.toInt()))
                            },
                        )
                    }
                    // Example: for products [A hidden, B visible], the panel gets [B] while
                    // hydration below is asked for [A, B].
                    sendAction(Action.PrepareShopping(products.value.filter { it.hidden != true }, keyMoments))
                    sendAction(Action.RequestHydration(products.value))
                }
            }
        }
    }

    private fun handleUiPaused() {
        // Pausing and stopping both just pause. Neither one records the position or rewinds.
        sendAction(Action.Pause)
    }

    private fun handleUiResumed(isVisible: Boolean) {
        // Resumes only when all of these hold: visible, shopping closed, the story-block rules
        // allow it, and the base class says playback was running before the pause.
        if (isVisible && !isShoppingOpen && shouldResumeIfStoryBlock() && wasPlayingBeforeOnPause) {
            sendAction(Action.Play)
        }
    }

    private fun handleUiStopped() {
        sendAction(Action.Pause)
    }

    private fun handleUiVisibilityChanged(isVisible: Boolean) {
        this.isVisible = isVisible
        // Going off screen pauses and rewinds to 0, so the replay starts from the beginning when
        // it is shown again.
        if (!isVisible) {
            sendAction(Action.Pause)
            sendAction(Action.SeekTo(0))
        } else {
            // While shopping is open, becoming visible does not restart playback.
            if (isShoppingOpen) {
                return
            }
            // In compact story-block view, playback starts only if compact autoplay is allowed.
            // Active-watch tracking starts only together with playback.
            if (shouldResumeIfStoryBlock() && (!storyBlockCompactStateProvider.isInCompactStoryBlockView() || shouldAutoPlayIfInStoryCompactMode())) {
                sendAction(Action.Play)
                trackActiveWatch()
            }
        }
    }

    /**
     * Called only after the cache load finishes. Each event replaces highlightProduct:
     * multi-product highlights and Reset keep only the first product, and un-highlighting clears
     * it.
     */
    private fun observeHighlightedProductEvents() {
        viewModelScope.launch {
            logger.i("${streamable.id} - Subscribing to highlight product events")
            highlightProductEventsRepository.highlightProductEventsFlow.collect { event ->
                highlightProduct =
                    when (event) {
                        is HighlightProductEvent.SingleProduct.Highlighted -> event.product
                        is HighlightProductEvent.SingleProduct.UnHighlighted -> null
                        is HighlightProductEvent.MultipleProduct.Highlighted -> event.products.firstOrNull()
                        is HighlightProductEvent.MultipleProduct.UnHighlighted -> null
                        is HighlightProductEvent.Reset -> event.highlightProducts.firstOrNull()
                    }
            }
        }
    }

    internal fun sendAction(action: Action) {
        // Every call launches its own coroutine and yields before emitting, so the caller returns
        // before the action reaches actionFlow.
        viewModelScope.launch {
            yield()
            _actionFlow.emit(action)
        }
    }

    internal fun trackActiveWatch() {
        // Nothing is tracked while this instance is in PiP. The PiP collector tracks the watch
        // again when PiP ends.
        if (!pipObservable.isInPipMode(embedInstanceId)) {
            eventTracker.track(
                TrackingEvent.VisitorEvent.Livestream.StartActiveWatchInReplay(
                    playable = streamable.toPlayable(),
                    playId = playId,
                    livestreamPayload = getReplayTrackingPayload(),
                ),
            )
        }
    }

    /**
     * Inputs from the UI, all routed through onEvent.
     */
    interface UiEvent {
        object OnUiLoaded : UiEvent

        object OnUiPaused : UiEvent

        object OnUiStopped : UiEvent

        data class OnUiResumed(
            val isVisible: Boolean,
        ) : UiEvent

        data class OnUiVisibilityChanged(
            val isVisible: Boolean,
        ) : UiEvent

        data class OnProceedReplayEventPosition(
            val newPosition: Long,
        ) : UiEvent

        data class OnResetToReplayEventPosition(
            val newPosition: Long,
        ) : UiEvent

        data class OnHighlightProductClicked(
            val product: Product,
        ) : UiEvent

        object OnShoppingOpened : UiEvent

        object OnShoppingClosed : UiEvent

        object OnShoppingBagClicked : UiEvent

        class OnShoppingEvent(
            val shoppingEvent: ShoppingEvent,
            val feedElement: FeedElement,
        ) : UiEvent
    }

    /**
     * Outputs for the UI to apply to the player and the shopping panel, read from actionFlow.
     */
    interface Action {
        data class Prepare(
            val playable: Playable,
            val playWhenReady: Boolean,
            val skipsTo: Int?,
        ) : Action

        object Play : Action

        object Pause : Action

        data class PlayWithSkipsTo(
            val skipsTo: Int,
        ) : Action

        data class SeekTo(
            val seek: Int,
        ) : Action

        data class RequestHydration(
            val products: List<Product>,
        ) : Action

        object OpenShopping : Action

        object CloseShopping : Action

        data class PrepareShopping(
            val products: List<Product>,
            val productKeyMoments: List<ProductKeyMoment>,
        ) : Action

        data class UpdateShopping(
            val products: List<Product>,
        ) : Action

        data class OpenProduct(
            val product: Product,
        ) : Action
    }

    /**
     * Each interaction event is stamped with the replay payload at the current position and
     * highlighted product.
     */
    fun onLinkInteractionClick(payload: LinkEventTrackingPayload) {
        eventTracker.track(
            TrackingEvent.Interactions.SubmitLinkInteraction(
                playable = streamable.toPlayable(),
                playId = playId,
                livestreamPayload = getReplayTrackingPayload(),
                interactionId = payload.interactionId,
                prompt = payload.prompt,
            ),
        )
    }

    fun onPollInteractionAnswered(
        interactionId: String,
        selectedOption: String,
    ) {
        eventTracker.track(
            TrackingEvent.Interactions.SubmitPollResponse(
                playable = streamable.toPlayable(),
                playId = playId,
                livestreamPayload = getReplayTrackingPayload(),
                interactionId = interactionId,
                response = selectedOption,
            ),
        )
    }

    fun onQuestionInteractionAnswered(payload: QuestionAnswerTracking) {
        eventTracker.track(
            TrackingEvent.Interactions.SubmitQuestionResponse(
                playable = streamable.toPlayable(),
                playId = playId,
                livestreamPayload = getReplayTrackingPayload(),
                interactionId = payload.interactionId,
                response = payload.answer,
                isEmailRequired = payload.isEmailRequired,
                isEmailSupplied = payload.isEmailSupplied,
            ),
        )
    }

    /**
     * ReplayEventsMapper turns the replay event into a tracking event, which is then sent with the
     * shared payload.
     */
    fun onReplayEvent(event: ReplayEvent) {
        with(ReplayEventsMapper) {
            event.toTrackingEvent(
                playable = streamable.toPlayable(),
                playId = playId,
                livestreamPayload = getReplayTrackingPayload(),
            )
        }
            .run { eventTracker.track(this) }
    }

    fun onEvent(event: UiEvent) {
        // Opening and closing shopping only set isShoppingOpen, which the resume and visibility
        // handlers check before playing.
        when (event) {
            is UiEvent.OnUiLoaded -> handleUiLoaded()
            is UiEvent.OnUiPaused -> handleUiPaused()
            is UiEvent.OnUiStopped -> handleUiStopped()
            is UiEvent.OnUiResumed -> handleUiResumed(event.isVisible)
            is UiEvent.OnUiVisibilityChanged -> handleUiVisibilityChanged(event.isVisible)
            is UiEvent.OnProceedReplayEventPosition -> handleProceedReplayEventPosition(event.newPosition)
            is UiEvent.OnHighlightProductClicked -> handleHighlightedProductClicked(event.product)
            is UiEvent.OnShoppingBagClicked -> sendAction(Action.OpenShopping)
            is UiEvent.OnResetToReplayEventPosition -> handleResetToReplayEventPosition(event.newPosition)
            is UiEvent.OnShoppingClosed -> isShoppingOpen = false
            is UiEvent.OnShoppingOpened -> isShoppingOpen = true
            is UiEvent.OnShoppingEvent -> handleShoppingEvent(event.shoppingEvent, event.feedElement)
        }
    }

    fun updateProducts(products: List<Product>) {
        // Sets the value in a coroutine, so it does not happen at once. The change reaches the
        // collector started by OnUiLoaded if that collector is running and the list is not empty.
        viewModelScope.launch { this@ReplayViewModel.products.value = products }
    }
}
