/*
 * Shows one livestream in the player pager. The fragment builds a dependency scope from the
 * streamable id, wires each widget's callbacks to LiveViewModel, renders the view model's state as
 * view visibility, and carries out its one-shot actions. A start action obtains at most one
 * LivestreamPlayer from PlayerOrchestrator, initialises it into livestreamPlayerView, joins its
 * channel and reports the outcome back. A stop action leaves the channel and drops the player.
 * Many widgets are skipped in the compact story block view, and when the scope has no parent
 * scope, all setup after inflation is skipped.
 */
package com.zendevia.player.pager.livestreamplayer.live

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import com.zendevia.common.PlayerMode
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.toggleKeepScreenOn
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.android.lazyViewModel
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.livestream.LivestreamError
import com.zendevia.livestream.LivestreamInitializationResult
import com.zendevia.livestream.LivestreamJoinChannelResult
import com.zendevia.livestream.LivestreamLeaveChannelResult
import com.zendevia.livestream.LivestreamMultihostController
import com.zendevia.livestream.LivestreamPlayer
import com.zendevia.livestream.LivestreamPlayerFactoryResult
import com.zendevia.livestream.LivestreamStateObservable
import com.zendevia.logger.LogTarget
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.layoutManager.PreviousNextVideoLayoutManager
import com.zendevia.player.common.makeFullScreen
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentLiveBinding
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiAction
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiState
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveViewModel
import com.zendevia.player.pager.livestreamplayer.internal.live.LivestreamPlayerView
import com.zendevia.player.pager.livestreamplayer.internal.live.livestreamLiveScope
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input.ChatInputView
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation.HeartView
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.uikit.toPlayable
import com.zendevia.uikit.util.KeyboardUtils
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LiveFragment : ScopeAwareFragment(), PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {
    /**
     * Built on first access from streamableId, so it must not be read before onCreate has assigned
     * that id. Reading it earlier throws, because the lateinit property is still unset.
     */
    override val scope: DiScope by lazy {
        livestreamLiveScope(streamableId)
    }

    /**
     * Taken from the STREAMABLE_ID_ARG argument in onCreate and used only to build the scope.
     * Later lookups use streamable.id, resolved from that scope.
     */
    private lateinit var streamableId: String

    private val embedInstanceId by lazyInject<String>(qualifier = "embedInstanceId")

    private val streamable by lazyInject<Streamable>()
    private val viewModel by lazyViewModel<LiveViewModel>()
    private val playerSharedViewModel by lazyInject<PlayerSharedViewModel>()
    private val playerOrchestrator by lazyInject<PlayerOrchestrator>()

    /**
     * These display flags are resolved from the scope by qualifier. They drive the title bar
     * buttons in initTitleBar and the subtitle toggle in updateSubtitleViewVisibility.
     */
    private val isMuteButtonVisible by lazyInject<Boolean>(qualifier = "MUTE_BUTTON_VISIBILITY_QUALIFIER")
    private val isShowCaption by lazyInject<Boolean>(qualifier = "PLAYER_SHOW_CAPTION")
    private val showSubtitle by lazyInject<Boolean>(qualifier = "PLAYER_SHOW_SUBTITLE_QUALIFIER")
    private val isShowMoreButton by lazyInject<Boolean>(qualifier = "PLAYER_SHOW_MORE_BUTTON")

    private val playerMode by lazyInject<PlayerMode>()

    private val eventTracker by lazyInject<EventTracker>()
    private val logger by lazyInject<LivestreamLogger>()
    private val errorReporter by lazyInject<FwErrorReporter>()
    private val subtitleHelper by lazyInject<SubtitleHelper>()

    /**
     * Starts disabled, so back presses reach the host. initShopping and ShowShoppingProductDetails
     * enable it while the shopping overlay is showing, and the overlay's dismiss listener disables
     * it again. It is registered on the activity's dispatcher in onAttach and removed in onDetach.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = shoppingOverlay.backButtonPressed()
    }

    private val audioStateObservable: AudioStateObservable by lazyInject()

    private val storyBlockCompactStateProvider by lazyInject<StoryBlockCompactStateProvider>()

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter below throws a
     * NullPointerException outside that window, and so do the three view getters that go through
     * it.
     */
    private var _binding: FwLivestreamPlayerFragmentLiveBinding? = null

    internal val binding: FwLivestreamPlayerFragmentLiveBinding
        get() = _binding!!

    private val livestreamPlayerView: LivestreamPlayerView get() = binding.livestreamPlayerView
    private val shoppingOverlay: ShoppingOverlay get() = binding.shoppingOverlay
    private val subtitleToggle: SubtitleToggleView get() = binding.titleBar.subtitleToggle

    /**
     * Assigned first in initViews. The talkback listener and the lastFeedItemFlow collector both
     * use it, so both depend on onViewCreated having run initViews.
     */
    internal lateinit var previousNextVideoLayoutManager: PreviousNextVideoLayoutManager

    private val playId by lazyInject<String>(qualifier = "playId")

    /**
     * Talkback changes can arrive at any time after onCreate. The update is posted to the current
     * view lifecycle scope and is dropped when no view exists.
     */
    private val accessibilityStateChangeListener: AccessibilityManager.TouchExplorationStateChangeListener =
        AccessibilityManager.TouchExplorationStateChangeListener { isEnabled ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                previousNextVideoLayoutManager.setTalkbackMode(isEnabled)
            }
        }

    /**
     * The running start attempt. startLivestreamPlayer cancels it before launching a new one, so
     * only the latest StartLivestreamPlayer action proceeds.
     */
    private var getPlayerJob: Job? = null
    /**
     * Launched once a player is started and cancelled in stopLivestreamPlayer; otherwise it ends
     * with the view lifecycle scope.
     */
    private var transcriptionJob: Job? = null

    /**
     * The single player for this fragment. Only getLivestreamPlayer assigns it, and
     * stopLivestreamPlayer and onDestroyView clear it.
     */
    private var livestreamPlayer: LivestreamPlayer? = null

    /**
     * Obtained in onViewCreated and destroyed in onDestroyView; it stays null when initialization
     * is skipped.
     */
    private var keyboardUtils: KeyboardUtils? = null

    /**
     * True when the scope has no parent scope. Every lifecycle step except inflation and teardown
     * then returns early, so no widget is initialised and no flow is collected.
     */
    private val initializationSkipped get() = scope.parentScope == null

    /**
     * Registers the back callback on the host's dispatcher. The host must be a FragmentActivity,
     * otherwise the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as FragmentActivity).onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate because the lazy scope, and every value injected through it,
        // depends on this id. A missing argument fails fast with IllegalArgumentException.
        streamableId = arguments?.getString(STREAMABLE_ID_ARG)
            ?: throw IllegalArgumentException("Cannot proceed without FeedElement id!")
        super.onCreate(savedInstanceState)
        // Without a parent scope, the talkback listener is never registered.
        if (initializationSkipped) return
        setupAccessibilityListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated even when initialization is skipped, so a view is always returned and
        // onDestroyView always has a binding to tear down.
        _binding = FwLivestreamPlayerFragmentLiveBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return

        // Looked up directly with an empty qualifier. If the scope has no KeyboardUtils, error()
        // throws IllegalStateException here.
        keyboardUtils = scope.provideOrNull(createKey("", KeyboardUtils::class.java), ParametersHolder())
            ?: error("No value found for type ${KeyboardUtils::class.java}")
        // Views are initialised before any collector is launched, so renderUiState and the
        // lastFeedItemFlow collector find previousNextVideoLayoutManager and every widget ready.
        initViews(binding)
        playerSharedViewModel.onUpdateFeedElementState()

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                renderUiState(binding, uiState)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiAction.collect { action ->
                handleUiAction(action)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished arrow update when a newer last item arrives.
            playerSharedViewModel.lastFeedItemFlow.collectLatest { lastFeedItem ->
                previousNextVideoLayoutManager.checkArrowsAndPlayerBehavior(lastFeedItem)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each newly visible element id is compared with this fragment's streamable for
            // impression tracking.
            playerSharedViewModel.visibleElementId.collect { streamableId ->
                handleVisibilityChanged(streamableId)
            }
        }

        // Streamer lists that arrive before a player exists, or for a player that is not a
        // multihost controller, are dropped. startLivestreamPlayer pushes the current value itself
        // once a player is set up, so a new player still starts with the latest list.
        viewModel.activeStreamers
            .onEach { streamers ->
                val livestreamPlayer = this.livestreamPlayer
                if (livestreamPlayer is LivestreamMultihostController) {
                    livestreamPlayer.updateActiveStreamers(streamers)
                }
            }.launchIn(scope = viewLifecycleOwner.lifecycleScope)

        // Called last, once every collector above has been launched.
        viewModel.onViewCreated()
    }

    override fun onStart() {
        super.onStart()
        if (initializationSkipped) return
        viewModel.onStart()
    }

    override fun onPause() {
        super.onPause()
        if (initializationSkipped) return

        // In the compact story block, the stream is stopped on pause; otherwise it is stopped only
        // on stop. For a given compact state, exactly one of onPause and onStop calls onStopped.
        if (isInCompactStoryBlockView()) {
            viewModel.onStopped()
        }
    }

    override fun onStop() {
        super.onStop()
        if (initializationSkipped) return

        if (!isInCompactStoryBlockView()) {
            viewModel.onStopped()
        }
    }

    override fun onDestroyView() {
        // The player is destroyed and its field cleared, so the next view gets a fresh player from
        // getLivestreamPlayer.
        livestreamPlayer?.destroy()
        livestreamPlayer = null
        binding.liveTranscriptionView.destroy()
        keyboardUtils?.destroy()
        shoppingOverlay.destroy()
        // Cleared last, because the calls above reach the transcription view and the shopping
        // overlay through binding.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        removeAccessibilityListener()
        super.onDetach()
        onBackPressedCallback.remove()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun enableClosingKeyboardWhenTapOutsideInput() {
        // Chat components are never initialised in the compact story block, so no touch catcher or
        // keyboard observer is set up there.
        if (isInCompactStoryBlockView()) return

        binding.keyboardTouchCatcher.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                binding.chatInput.clearInputFocus()
                binding.messageListView.collapseView()
                binding.keyboardTouchCatcher.isVisible = false
            }
            false
        }
        // The catcher is shown only here, when the keyboard opens, and in initChatMessageView,
        // when the message list expands. Hiding it is left to the touch handler above.
        keyboardUtils?.observerKeyboardStateChanges(requireActivity()) { isVisible ->
            if (isVisible) {
                binding.keyboardTouchCatcher.isVisible = true
            }
        }
    }

    /**
     * At most one player per fragment. While one is held, later calls reuse it even if the
     * provider info differs; it is cleared in stopLivestreamPlayer and onDestroyView. On any error
     * result the field stays null and the caller gives up.
     */
    private suspend fun getLivestreamPlayer(newProviderInfo: LivestreamProviderInfo) {
        if (livestreamPlayer != null) {
            return
        }

        // Asks the orchestrator for a player keyed by this streamable's id, its provider info and
        // its playback URL.
        val livestreamResult = playerOrchestrator.getLivestreamPlayer(
            streamableId = streamable.id,
            providerInfo = newProviderInfo,
            playbackUrl = streamable.playbackUrl,
        )

        when (livestreamResult) {
            is LivestreamPlayerFactoryResult.Success -> {
                livestreamPlayer = livestreamResult.livestreamPlayer
            }
            // A missing module is reported to the error reporter and logged externally. The other
            // errors below are only logged as warnings.
            LivestreamPlayerFactoryResult.Error.MissingModule -> {
                errorReporter.report(LivestreamError.MissingLivestreamInitializer)
                logger.e("Livestream module is missing!", target = LogTarget.EXTERNAL)
            }
            LivestreamPlayerFactoryResult.Error.UnknownPayload,
            LivestreamPlayerFactoryResult.Error.InvalidPayload,
            LivestreamPlayerFactoryResult.Error.FetchSettingsError,
            LivestreamPlayerFactoryResult.Error.InvalidPlaybackUrl,
            -> {
                logger.w("Error initializing livestream! $livestreamResult")
            }
        }
    }

    /**
     * Runs each one-shot action from the view model. Player actions start or stop the single
     * player, and shopping and subtitle actions are passed to the overlay or the subtitle toggle.
     */
    internal fun handleUiAction(action: LiveUiAction) {
        when (action) {
            is LiveUiAction.StartLivestreamPlayer -> {
                // Muting first means the shared audio state is already muted when
                // startLivestreamPlayer binds the mute toggle to it.
                if (action.startMuted) {
                    audioStateObservable.mute()
                }
                startLivestreamPlayer(action.providerInfo)
            }
            LiveUiAction.StopLivestreamPlayer -> {
                stopLivestreamPlayer()
            }
            is LiveUiAction.PrepareShopping -> {
                shoppingOverlay.prepare(
                    streamable,
                    action.products,
                    parentLifecycle = lifecycle,
                    fragmentManager = childFragmentManager,
                )
            }
            is LiveUiAction.RequestShoppingHydration -> {
                // Hydration and product updates are ignored in the compact story block view; the
                // return leaves handleUiAction entirely.
                if (isInCompactStoryBlockView()) return
                // Hydration suspends, so it runs on the fragment's lifecycle scope, and the
                // returned products are handed back to the view model.
                lifecycleScope.launch {
                    val products = shoppingOverlay.requestHydration(action.products)
                    viewModel.updateProducts(products)
                }
            }
            is LiveUiAction.UpdateShoppingProducts -> {
                if (isInCompactStoryBlockView()) return
                shoppingOverlay.updateProducts(action.products)
            }
            is LiveUiAction.ShowShoppingOverlay -> {
                shoppingOverlay.openProductList()
            }
            is LiveUiAction.ShowShoppingProductDetails -> {
                shoppingOverlay.onProductCardClicked(action.product)
                // Enabling the callback sends the next back press to the overlay's
                // backButtonPressed instead of the host.
                onBackPressedCallback.isEnabled = true
            }
            is LiveUiAction.SubtitleOpen -> {
                subtitleToggle.onSubtitleChanged(true)
            }
            is LiveUiAction.SubtitleClose -> {
                subtitleToggle.onSubtitleChanged(false)
            }
            is LiveUiAction.HighlightProducts -> {
                shoppingOverlay.highlightProduct(action.productIds)
            }
        }
    }

    internal fun handleVisibilityChanged(newestVisibleElementId: String) {
        // Example: with streamable.id "a" and a newest visible id "b", nothing is tracked; only
        // the fragment whose id matches records an impression.
        val id = streamable.id
        val isElementVisible = id == newestVisibleElementId
        // Counts as foreground when the activity is at least RESUMED or is in picture-in-picture
        // mode.
        val isLifecycleForeground =
            activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true ||
                requireActivity().isInPictureInPictureMode
        // The tracked playable comes from the shared view model, not from this fragment's
        // streamable. A null value skips all three calls below.
        val newStreamable = playerSharedViewModel.newestVisiblePlayable

        if (isElementVisible &&
            isLifecycleForeground &&
            newStreamable != null
        ) {
            playerOrchestrator.onPlayerVideoImpression(newStreamable)
            eventTracker.track(TrackingEvent.VisitorEvent.OnVideoImpression(newStreamable, playId))
            eventTracker.track(TrackingEvent.VisitorEvent.OnVideoCreativeView(newStreamable, playId))
        }
    }

    private fun initAnnouncement(binding: FwLivestreamPlayerFragmentLiveBinding) {
        with(binding.announcement) {
            init()
        }
    }

    private fun initChatComponents(binding: FwLivestreamPlayerFragmentLiveBinding) {
        if (isInCompactStoryBlockView()) {
            return
        }

        // Sending a chat message and sending an emoji both call onChatMessageSent. A focus change
        // on the input is reported and also hides the emoji panel.
        with(binding) {
            chatInput.init {
                viewModel.onChatMessageSent()
            }
            emojisView.init {
                viewModel.onChatMessageSent()
            }
            messageListView.init()
            chatInput.setOnFocusChangeListener(object : ChatInputView.OnFocusChangedListener {
                override fun onFocusChanged(hasFocus: Boolean) {
                    viewModel.onChatInputFocusChanged(hasFocus)
                    emojisView.hide()
                }
            })
            chatInput.setOnEmojiClickListener(object : ChatInputView.OnEmojiClickListener {
                override fun onClick() = emojisView.toggleVisibility()
            })
            updateUsername.init()
            pinnedMessage.init()
        }
    }

    private fun initChatMessageView() {
        if (isInCompactStoryBlockView()) {
            return
        }

        // An expanded message list shows the keyboard touch catcher, so the next tap outside
        // collapses the list again.
        binding.messageListView.onChatMessageStateChangeListener = (
            object : ChatMessagesView.ChatMessageUiStateChangeListener {

                override fun onExpandedStateChanged(isExpanded: Boolean) {
                    if (isExpanded) {
                        binding.keyboardTouchCatcher.isVisible = true
                    }
                }
            }
        )
    }

    private fun initCloseView(livestreamStateObservable: LivestreamStateObservable) {
        // The close view gets the player as its livestream state source, so it is set up only once
        // a player exists.
        binding.titleBar.close.init(
            onCloseClickListener = {
                viewModel.onCloseClicked()
            },
            onFullscreenClickListener = {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnFullScreenClicked)
            },
            playbackSource = CloseView.PlaybackSource.Livestream(livestreamStateObservable),
        )
    }

    private fun initEnterLivestreamView(
        binding: FwLivestreamPlayerFragmentLiveBinding,
        isUnlocked: Boolean = false,
    ) {
        // Streamables that are not showroom livestreams never require an access code.
        val isRequiredAccessCode = (streamable as? ShowroomLivestream)?.requiresAccessCode ?: false

        if (isRequiredAccessCode && !isUnlocked) {
            // don't show enter livestream button since user has to enter access code
            return
        }

        // Only attaches the click handler. Whether the button shows still depends on
        // isEnterBtnVisible in renderUiState.
        binding.btnEnterLivestream.init {
            viewModel.onEnterLivestreamClicked()
        }
    }

    private fun initHeart(binding: FwLivestreamPlayerFragmentLiveBinding) {
        if (isInCompactStoryBlockView()) {
            return
        }

        val heartParams = HeartView.Params(
            sceneWidth = 200,
            sceneHeight = 500,
        )
        binding.heart.init(heartParams) {
            viewModel.onHeartSent()
        }
    }

    private fun initHighlightedProducts(binding: FwLivestreamPlayerFragmentLiveBinding) {
        if (isInCompactStoryBlockView()) {
            return
        }

        // Clicks, impressions and highlight changes from the strip go to the view model.
        // Impressions are wrapped as a HighLightProductCardImpression for this streamable.
        binding.highlightProducts.init(
            onProductClicked = { product ->
                viewModel.onHighlightedProductClicked(product)
            },
            onProductImpression = { product ->
                viewModel.onShoppingEvent(
                    event = ShoppingEvent.HighLightProductCardImpression(product),
                    feedElement = streamable,
                )
            },
            onProductsHighlight = { productIds ->
                viewModel.onHighlightedProducts(productIds)
            },
        )
    }

    private fun initLivestreamPlayer(livestreamPlayer: LivestreamPlayer) {
        // Only a successful initialisation attaches the engine's view. WrongState is logged as a
        // warning, and EngineFailed is reported and logged externally; neither adds a view.
        when (val result = livestreamPlayer.initialize(playerMode)) {
            is LivestreamInitializationResult.Success -> {
                setupLivestreamPlayerView(result.livestreamView)
            }
            LivestreamInitializationResult.Error.WrongState -> {
                logger.w("Wrong Livestream state!")
            }
            is LivestreamInitializationResult.Error.EngineFailed -> {
                errorReporter.report(LivestreamError.EngineFailed)
                logger.e("Livestream engine initialization failed!", target = LogTarget.EXTERNAL)
            }
        }
    }

    private fun initPausedView(
        binding: FwLivestreamPlayerFragmentLiveBinding,
    ) {
        binding.pausedView.init()
    }

    private fun initPipAwareContainer() {
        if (isInCompactStoryBlockView()) {
            return
        }

        binding.pipAwareContainer.init(embedInstanceId)
    }

    private fun initPollView(
        binding: FwLivestreamPlayerFragmentLiveBinding,
    ) {
        if (isInCompactStoryBlockView()) {
            return
        }

        // Polls are set as not permanent. Their visibility and answers are passed to the view
        // model, the answers by interaction id and option.
        binding.pollView.init(
            isPermanent = false,
            onVisibilityChanged = { isOnScreen ->
                viewModel.onPollVisibilityChanged(isOnScreen)
            },
            onPollAnswered = { id, option ->
                viewModel.onPollInteractionAnswered(interactionId = id, selectedOption = option)
            },
        )
    }

    private fun initPreviousNextVideoLayoutManager() {
        // The repeat mode and talkback lambdas are evaluated when the manager calls them, not now.
        // This fragment is the click listener and forwards next and previous to the view model.
        previousNextVideoLayoutManager = PreviousNextVideoLayoutManager(
            feedElementId = streamable.id,
            videoPlayerView = null,
            repeatMode = { playerSharedViewModel.repeatMode },
            isTalkbackEnabled = { requireContext().isTalkbackEnabled() },
            previousNextVideoLayoutBinding = binding.previousNextVideoLayout,
            onPreviousNextVideoClickListener = this,
        )
    }

    private fun initQuestionView(
        binding: FwLivestreamPlayerFragmentLiveBinding,
    ) {
        if (isInCompactStoryBlockView()) {
            return
        }
        binding.questionView.init(
            onVisibilityChanged = { isOnScreen ->
                viewModel.onQuestionVisibilityChanged(isOnScreen)
            },
            onQuestionAnswered = { answerTracking ->
                viewModel.onQuestionInteractionAnswered(answerTracking)
            },
        )
    }

    private fun initShopping() {
        // The overlay receives this fragment's scope id as its parent scope id, and each shopping
        // event is forwarded with this streamable.
        shoppingOverlay.setParentScopeId(scope.scopeId)
        shoppingOverlay.setOnShoppingEventListener { event ->
            viewModel.onShoppingEvent(
                event = event,
                feedElement = streamable,
            )
        }
        // The shown and dismissed listeners keep the back callback enabled only while the overlay
        // is on screen.
        shoppingOverlay.setOnDismissListener { onBackPressedCallback.isEnabled = false }
        shoppingOverlay.setOnShownListener { onBackPressedCallback.isEnabled = true }
    }

    private fun initShowroomGatewayView(binding: FwLivestreamPlayerFragmentLiveBinding) {
        // Only showroom livestreams that require an access code get a gateway; all others return
        // here.
        val feedElement = streamable as? ShowroomLivestream ?: return
        val isRequiredAccessCode = feedElement.requiresAccessCode
        if (!isRequiredAccessCode) {
            return
        }

        // Pressing unlock asks the shared view model to go full screen. onUnlocked(true) then
        // attaches the enter button handler that initEnterLivestreamView withheld at setup.
        binding.showroomGatewayView.init(
            isInCompactStoryBlock = isInCompactStoryBlockView(),
            onUnlockClicked = {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnFullScreenClicked)
            },
            onUnlocked = { isUnlocked ->
                if (isUnlocked) {
                    initEnterLivestreamView(binding, isUnlocked = true)
                } else {
                    // The code was just accepted (a failed check never calls onUnlocked), so the
                    // flow goes straight through the same path the enter button would take.
                    viewModel.onEnterLivestreamClicked()
                }
            },
        )
    }

    private fun initTitleBar(binding: FwLivestreamPlayerFragmentLiveBinding) {
        binding.titleBar.muteToggle.isVisible = isMuteButtonVisible
        // The title uses isInvisible, so a hidden caption keeps its space, while the mute and more
        // buttons collapse with isVisible.
        binding.titleBar.title.isInvisible = !isShowCaption
        binding.titleBar.title.setTitle(streamable.caption)
        binding.titleBar.more.isVisible = isShowMoreButton
        // Initialised without the badge here. renderUiState calls init again on every state, with
        // showLogoWithBadge set to the opposite of isBadgeVisible.
        binding.titleBar.more.init(
            feedElementLogoUrl = streamable.logo,
            showLogoWithBadge = false,
        )
        binding.titleBar.more.setOnClickListener {
            viewModel.onMoreClicked()
        }
        binding.titleBar.liveBadge.setBadgeType(LiveBadgeView.BadgeType.Live)
        binding.titleBar.viewerCount.init()

        with(binding) {
            subtitleToggle.init(subtitleHelper.liveCaptionState)
            // No player exists yet, so this hides the subtitle toggle. startLivestreamPlayer calls
            // it again once a player is known.
            updateSubtitleViewVisibility()
            subtitleToggle.setOnClickListener {
                playerSharedViewModel.onEvent(
                    event = PlayerSharedViewModel.UiEvent.OnCaptionClicked(feedElement = streamable),
                )
            }
            // this is the outer binding, since with(binding) makes it the receiver.
            reverseAudioControls(this)
        }
    }

    private fun initViews(binding: FwLivestreamPlayerFragmentLiveBinding) {
        // Runs first so the manager exists before any collector or listener uses it.
        initPreviousNextVideoLayoutManager()
        initPipAwareContainer()
        initTitleBar(binding)
        initAnnouncement(binding)
        initChatComponents(binding)
        initShopping()
        initHeart(binding)
        initHighlightedProducts(binding)
        initChatMessageView()
        initPollView(binding)
        initQuestionView(binding)
        initShowroomGatewayView(binding)
        initPausedView(binding)
        initEnterLivestreamView(binding)
        binding.shoppingBag.setOnSingleClick { viewModel.onShoppingBagClicked() }
        enableClosingKeyboardWhenTapOutsideInput()
    }

    /**
     * Read fresh on each call. The init methods check it once at setup, while onPause, onStop, the
     * keyboard setup and the shopping actions check it when they run.
     */
    private fun isInCompactStoryBlockView(): Boolean {
        return storyBlockCompactStateProvider.isInCompactStoryBlockView()
    }

    private fun removeAccessibilityListener() {
        val accessibilityManager = requireContext()
            .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.removeTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    internal fun renderUiState(
        binding: FwLivestreamPlayerFragmentLiveBinding,
        uiState: LiveUiState,
    ) {
        // Each state flag maps to one view's visibility. Every flag is applied on every emission,
        // so the latest state alone decides what is shown.
        binding.btnEnterLivestream.isVisible = uiState.isEnterBtnVisible
        binding.titleBar.viewerCount.isVisible = uiState.isTitleVisible
        binding.heart.isVisible = uiState.isHeartVisible
        binding.chatInput.isVisible = uiState.isChatInputVisible
        binding.emojisView.isVisible = uiState.isChatEmojisVisible
        binding.messageListView.isVisible = uiState.isChatMessagesVisible
        binding.pinnedMessage.isVisible = uiState.isPinnedMessageVisible
        binding.updateUsername.isVisible = uiState.isUpdateNameVisible
        binding.highlightProducts.isVisible = uiState.isHighlightedProductsVisible
        binding.pollView.isVisible = uiState.isPollVisible
        binding.questionView.isVisible = uiState.isQuestionVisible
        binding.shoppingBag.isVisible = uiState.isShoppingBagVisible
        binding.bottomButtonsContainer.isVisible = uiState.isBottomButtonsVisible
        // The whole previous/next layout is hidden when swiping is not allowed.
        binding.previousNextVideoLayout.root.isVisible = uiState.isSwipeAllowed
        binding.liveTranscriptionView.isVisible = uiState.isLiveCaptionVisible
        binding.titleBar.liveBadge.isVisible = uiState.isBadgeVisible
        binding.titleBar.more.init(
            feedElementLogoUrl = streamable.logo,
            showLogoWithBadge = !uiState.isBadgeVisible,
        )
        // Keeps the screen awake only while the state asks for it; a fragment with no activity
        // skips this.
        activity?.toggleKeepScreenOn(uiState.keepScreenOn)
    }

    private fun reverseAudioControls(binding: FwLivestreamPlayerFragmentLiveBinding) {
        // Read straight from the scope under its qualifier; a missing value throws
        // IllegalStateException.
        val helperValue: Boolean = scope.provideOrNull(
            createKey("PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder(),
        ) ?: error("No value found for type ${Boolean::class.javaObjectType}")
        // When the flag is false, the title bar constraints are left untouched.
        if (helperValue) {
            with(binding.titleBar) {
                val layout = binding.titleBar.rootView
                val cs = ConstraintSet()
                cs.clone(layout)

                // The old start and end links of both toggles are cleared first, so they cannot
                // conflict with the new chain.
                cs.clear(muteToggle.id, ConstraintSet.START)
                cs.clear(muteToggle.id, ConstraintSet.END)
                cs.clear(subtitleToggle.id, ConstraintSet.START)
                cs.clear(subtitleToggle.id, ConstraintSet.END)

                // The links below form a horizontal chain, from start to end: liveBadge,
                // muteToggle, subtitleToggle, close.
                cs.connect(
                    subtitleToggle.id, ConstraintSet.END,
                    close.id, ConstraintSet.START,
                )
                cs.connect(
                    subtitleToggle.id, ConstraintSet.START,
                    muteToggle.id, ConstraintSet.END,
                )
                cs.connect(
                    muteToggle.id, ConstraintSet.END,
                    subtitleToggle.id, ConstraintSet.START,
                )
                cs.connect(
                    muteToggle.id, ConstraintSet.START,
                    liveBadge.id, ConstraintSet.END,
                )
                cs.connect(
                    close.id, ConstraintSet.START,
                    subtitleToggle.id, ConstraintSet.END,
                )

                cs.connect(
                    liveBadge.id, ConstraintSet.END,
                    muteToggle.id, ConstraintSet.START,
                )

                // Writes the cloned and edited constraints back to the same layout.
                cs.applyTo(layout)
            }
        }
    }

    /**
     * Registered in onCreate only when initialization is not skipped; removeAccessibilityListener
     * undoes it in onDetach.
     */
    private fun setupAccessibilityListener() {
        val accessibilityManager = requireContext()
            .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.addTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    private fun setupLivestreamPlayerView(livestreamScene: View, debugText: String? = null) {
        with(livestreamPlayerView) {
            // The progress indicator is hidden and the engine's view is added before the player
            // view is made visible; debugText is passed through, null by default.
            hideProgress()
            addToScene(livestreamScene)
            setDebugText(text = debugText)
            isVisible = true
        }
        val root = binding.container
        // FIT_MODE clips the container to its outline; any other mode makes it full screen.
        if (playerMode == PlayerMode.FIT_MODE) {
            root.clipToOutline = true
        } else {
            root.makeFullScreen()
        }
    }

    private fun startLivestreamPlayer(providerInfo: LivestreamProviderInfo) {
        // The earlier attempt is cancelled before a new one starts, so at most one attempt runs at
        // a time.
        getPlayerJob?.cancel()
        getPlayerJob = viewLifecycleOwner.lifecycleScope.launch {
            getLivestreamPlayer(providerInfo)
            // A null player means creation failed, and that failure was already logged in
            // getLivestreamPlayer.
            val livestreamPlayer = this@LiveFragment.livestreamPlayer ?: return@launch
            // A player that is already streaming or initialising is left alone, so a repeated
            // start action does not set it up twice.
            if (livestreamPlayer.isStreaming() || livestreamPlayer.isInitializing()) {
                return@launch
            }
            // Players that require a playback URL stop here when the streamable has none. The
            // error is logged and reported, and the view model is not told.
            if (livestreamPlayer.isPlaybackUrlValidationRequired && streamable.playbackUrl == null) {
                logger.e("Invalid Livestream playback url!", target = LogTarget.EXTERNAL)
                errorReporter.report(LivestreamError.InvalidPlaybackUrl)
                return@launch
            }
            // Now that a player exists, the subtitle toggle may become visible.
            updateSubtitleViewVisibility()
            initCloseView(livestreamPlayer)
            initLivestreamPlayer(livestreamPlayer)

            (livestreamPlayer as? LivestreamMultihostController)?.updateActiveStreamers(viewModel.activeStreamers.value)

            // Launched in the view lifecycle scope rather than as a child of this job, so
            // cancelling getPlayerJob later does not stop it; stopLivestreamPlayer cancels it.
            transcriptionJob = viewLifecycleOwner.lifecycleScope.launch {
                collectTranscription(livestreamPlayer)
            }

            // The mute toggle controls this player and shares audioStateObservable, which the
            // start action may already have muted.
            binding.titleBar.muteToggle.init(
                muteController = livestreamPlayer,
                playable = streamable.toPlayable(),
                audioStateObservable = audioStateObservable,
            )

            // Success tells the view model the stream started. Each listed error is passed to
            // onLivestreamStartFailed with the failing result.
            when (val result = livestreamPlayer.joinChannel()) {
                is LivestreamJoinChannelResult.Success -> {
                    viewModel.onLivestreamStarted()
                }
                LivestreamJoinChannelResult.Error.WrongState,
                LivestreamJoinChannelResult.Error.ErrorJoining,
                LivestreamJoinChannelResult.Error.AlreadyJoined,
                -> viewModel.onLivestreamStartFailed(result)
            }
        }
    }

    private fun stopLivestreamPlayer() {
        // Does nothing without a player or before it is initialised. The field then stays set, and
        // getLivestreamPlayer keeps returning the same player.
        val livestreamPlayer = this.livestreamPlayer ?: return
        if (!livestreamPlayer.isInitialized()) {
            return
        }
        // Success and NotJoined clear the scene and destroy the player; WrongState leaves both as
        // they are.
        when (livestreamPlayer.leaveChannel()) {
            LivestreamLeaveChannelResult.Success, LivestreamLeaveChannelResult.Error.NotJoined -> {
                livestreamPlayerView.clearScene()
                livestreamPlayer.destroy()
            }
            LivestreamLeaveChannelResult.Error.WrongState -> {}
        }
        // Once an initialised player reaches this point, the transcription job and the player
        // reference are cleared, whatever leaveChannel returned.
        transcriptionJob?.cancel()
        transcriptionJob = null
        this.livestreamPlayer = null
    }

    private fun updateSubtitleViewVisibility() {
        // Example: with showSubtitle true and an AGORA provider, the toggle still stays hidden
        // until livestreamPlayer is a LivestreamMultihostController.
        binding.titleBar.subtitleToggle.isVisible = showSubtitle &&
            streamable.providerInfo.name == LivestreamProvider.AGORA &&
            livestreamPlayer is LivestreamMultihostController
    }

    /**
     * Called by previousNextVideoLayoutManager, which holds this fragment as its click listener.
     */
    override fun onNextVideoClicked() {
        viewModel.onNextClicked()
    }

    override fun onPreviousVideoClicked() {
        viewModel.onPreviousClicked()
    }

    companion object {
        /**
         * The key under which newInstance stores the streamable id and from which onCreate reads
         * it back.
         */
        private const val STREAMABLE_ID_ARG = "STREAMABLE_ID_ARG"

        /**
         * Builds and returns a configured instance of [LiveFragment].
         *
         * @param parentScopeId Scope ID of the parent scope with dependencies required by Live Livestream.
         * @param streamableId Livestream id used to initialize Livestream view.
         * @return Configured instance of [LiveFragment] associated with livestream ID.
         */
        fun newInstance(
            parentScopeId: String,
            streamableId: String,
        ): LiveFragment {
            return LiveFragment().apply {
                arguments = Bundle().apply {
                    // The parent scope id is stored under its own literal key next to the
                    // streamable id.
                    putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                    putString(STREAMABLE_ID_ARG, streamableId)
                }
            }
        }
    }
}
