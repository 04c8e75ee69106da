/*
 * Hosts the replay of one streamable inside the player pager: it reads the streamable id from its
 * arguments, builds a DI scope from it, gets a scope-keyed ReplayViewModel and wires the player,
 * seek bar, title bar, shopping overlay, chat, poll and gateway views. Control then runs as a
 * loop: view callbacks and lifecycle hooks send UiEvents to ReplayViewModel or
 * PlayerSharedViewModel, and the actions those view models emit come back through
 * handleViewModelAction and PlayerSharedActionCollector. The lateinit viewModel and player are set
 * only in onViewCreated, and only when the scope has a parent. Without a parent every lifecycle
 * hook returns early, so no code path touches them in that case. streamableId must be set before
 * the lazy scope is first read, which is why onCreate assigns it before calling super.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.PlayerMode
import com.zendevia.common.ResizeMode
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.layoutManager.PreviousNextVideoLayoutManager
import com.zendevia.player.common.makeFullScreen
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentReplayBinding
import com.zendevia.player.pager.livestreamplayer.internal.replay.ReplayViewModel
import com.zendevia.player.pager.livestreamplayer.internal.replay.analytics.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.livestreamReplayScope
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView
import com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation.SeekBarView
import com.zendevia.player.player.Player
import com.zendevia.player.player.observable.PlayerProgressObservable
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.uikit.toPlayable
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements three callback interfaces. Player progress arrives through the listener registered in
 * initPlayer, seek requests come from the replay seek bar in initSeekbar, and previous/next clicks
 * come from the layout manager built in initPreviousNextVideoLayoutManager.
 */
internal class ReplayFragment :
    ScopeAwareFragment(),
    ProgressListener,
    SeekBarView.OnSeekToListener,
    PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {

    /**
     * Created on first read and keyed by streamableId. Because that is a lateinit, reading the
     * scope before onCreate assigns the id throws UninitializedPropertyAccessException.
     */
    override val scope: DiScope by lazy {
        livestreamReplayScope(streamableId = streamableId)
    }

    private lateinit var streamableId: String
    /**
     * Resolved lazily from the scope by its string qualifier. playId is sent with every
     * previous/next, close and full-screen event.
     */
    private val embedInstanceId: String by lazyInject("embedInstanceId")
    private val playId: String by lazyInject("playId")

    internal val streamable: Streamable by lazyInject()
    internal val videoPlayerView: VideoPlayerView by lazy { binding.videoPlayerView }
    private val playerOrchestrator: PlayerOrchestrator by lazyInject()
    private val audioStateObservable: AudioStateObservable by lazyInject()
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider by lazyInject()
    private val storyBlockCommander: StoryBlockCommander by lazyInject()
    /**
     * Each of these qualifier-resolved flags is read once, in initTitleBar, to set the visibility
     * of the title bar controls.
     */
    private val isMuteButtonVisible: Boolean by lazyInject("MUTE_BUTTON_VISIBILITY_QUALIFIER")
    private val isShowCaption: Boolean by lazyInject("PLAYER_SHOW_CAPTION")
    private val isShowMoreButton: Boolean by lazyInject("PLAYER_SHOW_MORE_BUTTON")
    private val playerMode: PlayerMode by lazyInject()
    internal val playerSharedViewModel: PlayerSharedViewModel by lazyInject()
    private val subtitleHelper: SubtitleHelper by lazyInject()
    /**
     * Assigned as the first step of initViews. The lastFeedItemFlow collector and other internal
     * callers rely on that having happened.
     */
    internal lateinit var previousNextVideoLayoutManager: PreviousNextVideoLayoutManager

    /**
     * Assigned in onViewCreated only when a parent scope exists. Every hook that uses it first
     * checks initializationSkipped.
     */
    internal lateinit var viewModel: ReplayViewModel

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws
     * NullPointerException.
     */
    private val binding: FwLivestreamPlayerFragmentReplayBinding
        get() = _binding!!

    private val shoppingOverlay: ShoppingOverlay
        get() = binding.shoppingOverlay

    internal val subtitleToggle: SubtitleToggleView
        get() = binding.titleBar.subtitleToggle

    /**
     * True when the scope has no parent DI scope, in which case onCreate, onViewCreated and the
     * resume/pause/stop hooks skip all setup. Reading this also forces the lazy scope to be
     * created.
     */
    private val initializationSkipped: Boolean
        get() = scope.parentScope == null

    private lateinit var player: Player

    /**
     * Starts disabled, so back presses pass through to other handlers. It is enabled when a
     * product opens or the shopping overlay is shown, and disabled again on dismiss, so back only
     * reaches the overlay while shopping is on screen.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                shoppingOverlay.backButtonPressed()
            }
        }

    private var _binding: FwLivestreamPlayerFragmentReplayBinding? = null
    /**
     * Registers on the host activity's dispatcher, so the cast throws ClassCastException for any
     * other host. The callback is removed in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as FragmentActivity).onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing argument fails fast. This must happen before super.onCreate, since the scope's
        // lazy initializer reads streamableId.
        streamableId = arguments?.getString(STREAMABLE_ID_ARG)
            ?: throw IllegalArgumentException("Cannot proceed without livestream id!")

        super.onCreate(savedInstanceState)

        if (initializationSkipped) {
            return
        }
        // Registered only when setup runs. It keeps the player's repeat mode in step with touch
        // exploration from now on.
        setupAccessibilityListener()
    }

    /**
     * Stores the binding for the binding getter. onDestroyView clears it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FwLivestreamPlayerFragmentReplayBinding
        .inflate(
            /* inflater = */ LayoutInflater.from(context)
        )
        .also { _binding = it }
        .root

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) {
            return
        }
        // Visible means this streamable's id equals the shared visible id. For example, an id of
        // "a" while "b" is visible reports false, so the view model can avoid resuming off-screen
        // playback.
        val isVisible = streamable.id == playerSharedViewModel.visibleElementId.value
        viewModel.onEvent(
            ReplayViewModel.UiEvent.OnUiResumed(isVisible)
        )
    }

    override fun onPause() {
        if (initializationSkipped) {
            super.onPause()
            return
        }

        // Captures whether playback was running before OnUiPaused is sent, so the view model can
        // later restore that state.
        calculatePlayingState()
        val currentActivity = requireActivity()
        // In picture-in-picture the pause event is skipped, so the replay keeps playing in the
        // small window.
        if (!currentActivity.isInPictureInPictureMode) {
            viewModel.onEvent(ReplayViewModel.UiEvent.OnUiPaused)
        }
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        if (initializationSkipped) {
            return
        }
        // Runs after super.onStop and only when setup ran.
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiStopped)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is set up without a parent scope
        if (initializationSkipped) {
            return
        }
        // Uses an empty qualifier. getViewModelKey(scope.scopeId) then makes the store key unique
        // per scope, so each streamable gets its own ReplayViewModel.
        val viewModelKey = createKey("", ReplayViewModel::class.java)
        val factory = summonFactory(viewModelKey, ParametersHolder()) as ViewModelProvider.Factory
        viewModel = ViewModelProvider(this, factory)
            .get(viewModelKey.getViewModelKey(scope.scopeId), ReplayViewModel::class.java)

        // Views and the player must exist before the collectors below start, because the actions
        // they handle drive videoPlayerView and shoppingOverlay.
        initViews(binding)
        // All collectors run on viewLifecycleOwner, so they are cancelled in onDestroyView before
        // the binding is cleared. lifecycleScope uses Dispatchers.Main.immediate, so each
        // collector subscribes before OnUiLoaded is sent below.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect { action ->
                handleViewModelAction(action)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished arrow check when a newer last-item value arrives.
            playerSharedViewModel.lastFeedItemFlow.collectLatest { lastFeedItem ->
                previousNextVideoLayoutManager.checkArrowsAndPlayerBehavior(lastFeedItem)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collector gets a reference to this fragment and reacts to shared pager actions
            // through its internal members.
            playerSharedViewModel.actionFlow.collect(PlayerSharedActionCollector(this@ReplayFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each change of the visible element re-evaluates this page's playback through
            // handleVisibilityChanged.
            playerSharedViewModel.visibleElementId.collect { visibleElementId ->
                handleVisibilityChanged(visibleElementId)
            }
        }

        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiLoaded)

        playerSharedViewModel.onUpdateFeedElementState()

        // With TalkBack on, the end of playback is not reported, so the pager does not
        // auto-advance. Prepare and the accessibility listener set RepeatMode.ONE in that case.
        videoPlayerView.setOnPlaybackEndedListener {
            if (!context.isTalkbackEnabled()) {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnVideoPlaybackEnded(streamable)
                )
            }
        }
    }

    /**
     * Sends the current item as a playable together with playId, so the shared view model can pick
     * the neighbour.
     */
    override fun onNextVideoClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnNextClicked(streamable.toPlayable(), playId)
        )
    }

    override fun onPreviousVideoClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnPrevClicked(streamable.toPlayable(), playId)
        )
    }

    /**
     * Only the current position is passed on, letting the view model advance replay events such as
     * chat and polls to that time.
     */
    override fun onProgressChanged(progress: Progress) {
        viewModel.onEvent(ReplayViewModel.UiEvent.OnProceedReplayEventPosition(progress.current))
    }

    override fun onSeekToListener(newPosition: Int) {
        // The seek bar reports an Int. The player is moved first, then the view model resets its
        // replay events to the same position.
        val position = newPosition.toLong()
        binding.videoPlayerView.seekTo(position)
        viewModel.onEvent(ReplayViewModel.UiEvent.OnResetToReplayEventPosition(position))
    }

    internal fun calculatePlayingState() {
        // While a story block is in PIP the earlier value is kept unchanged.
        if (viewModel.isStoryBlockAndPIPOpened()) {
            return
        }
        // True only when this page is the visible one and the player is playing. Needs player,
        // which initViews assigns.
        val isPlaying = streamable.id == playerSharedViewModel.visibleElementId.value && player.isPlaying()
        viewModel.wasPlayingBeforeOnPause = isPlaying
    }

    internal fun handleVisibilityChanged(visibleElementId: String?) {
        val isVisible = streamable.id == visibleElementId
        // The activity counts as active when it is at least RESUMED or in picture-in-picture. For
        // example, a paused activity in PIP still reports active, so playback can continue there.
        val isActive = activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true ||
            requireActivity().isInPictureInPictureMode
        videoPlayerView.onVisibilityChanged(isVisible, isActive, playerSharedViewModel.newestVisiblePlayable)
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiVisibilityChanged(isVisible))
    }

    internal fun handleViewModelAction(action: ReplayViewModel.Action) {
        when (action) {
            is ReplayViewModel.Action.Prepare -> {
                // TalkBack forces RepeatMode.ONE so the replay loops instead of handing over to
                // the next item.
                val repeatMode = if (context.isTalkbackEnabled()) {
                    RepeatMode.ONE
                } else {
                    playerSharedViewModel.repeatMode
                }
                videoPlayerView.setRepeatMode(repeatMode)
                // skipsTo lets preparation start from a given position instead of the beginning.
                videoPlayerView.prepare(action.playable, action.playWhenReady, action.skipsTo)
            }
            is ReplayViewModel.Action.Pause -> videoPlayerView.pause()
            is ReplayViewModel.Action.Play -> videoPlayerView.play()
            is ReplayViewModel.Action.SeekTo -> videoPlayerView.seekToSecond(action.seek)
            is ReplayViewModel.Action.PlayWithSkipsTo -> {
                // Seeks first, so playback resumes at the requested second and not at the old
                // position.
                videoPlayerView.seekToSecond(action.skipsTo)
                videoPlayerView.play()
            }
            is ReplayViewModel.Action.PrepareShopping ->
                shoppingOverlay.prepare(
                    feedElement = streamable,
                    products = action.products,
                    productKeyMoments = action.productKeyMoments,
                    parentLifecycle = lifecycle,
                    fragmentManager = childFragmentManager
                )

            is ReplayViewModel.Action.UpdateShopping -> {
                shoppingOverlay.updateProducts(action.products)
            }
            is ReplayViewModel.Action.RequestHydration -> {
                // Runs on the fragment's lifecycleScope, not the view's. runCatching swallows a
                // failed hydration, and the view model's products then stay as they were.
                lifecycleScope.launch {
                    runCatching {
                        val products = shoppingOverlay.requestHydration(action.products)
                        viewModel.updateProducts(products)
                    }
                }
            }
            is ReplayViewModel.Action.OpenProduct -> {
                shoppingOverlay.onProductCardClicked(action.product)
                // Enables back handling, so the next back press goes to the overlay and closes the
                // product.
                onBackPressedCallback.isEnabled = true
            }
            is ReplayViewModel.Action.OpenShopping -> shoppingOverlay.openProductList()

            is ReplayViewModel.Action.CloseShopping -> {
                // The back step comes before hide, so any open product view inside the overlay is
                // closed first.
                shoppingOverlay.backButtonPressed()
                shoppingOverlay.hide()
            }
        }
    }

    private fun initShopping() {
        // Gives the overlay this replay's scope id as its parent scope.
        shoppingOverlay.setParentScopeId(scope.scopeId)
        shoppingOverlay.setOnShoppingEventListener { shoppingEvent ->
            viewModel.onEvent(
                ReplayViewModel.UiEvent.OnShoppingEvent(shoppingEvent, streamable)
            )
        }
        // Dismiss tells both view models shopping has closed and returns back presses to the
        // default handling.
        shoppingOverlay.setOnDismissListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingClosed)
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingClosed)
            onBackPressedCallback.isEnabled = false
        }
        // The mirror of dismiss: both view models learn shopping is open, and back handling goes
        // to the overlay.
        shoppingOverlay.setOnShownListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingOpened)
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingOpened)
            onBackPressedCallback.isEnabled = true
        }
    }

    /**
     * Re-applies the repeat mode whenever touch exploration is toggled: ONE while it is on, the
     * shared mode otherwise. The update is posted through lifecycleScope.
     */
    private val accessibilityStateChangeListener: AccessibilityManager.TouchExplorationStateChangeListener =
        AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            lifecycleScope.launch {
                videoPlayerView.setRepeatMode(
                    if (enabled) RepeatMode.ONE else playerSharedViewModel.repeatMode
                )
            }
        }

    private fun setupAccessibilityListener() {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The same listener instance must be passed to removeAccessibilityListener so that it can
        // be unregistered.
        accessibilityManager.addTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    private fun removeAccessibilityListener() {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.removeTouchExplorationStateChangeListener(
            accessibilityStateChangeListener
        )
    }

    private fun initShoppingBag(binding: FwLivestreamPlayerFragmentReplayBinding) {
        val products = streamable.products.filter { it.hidden != true }
        products.isNotEmpty()
        // setOnSingleClick is used here. The click only notifies the view model, which answers
        // with a shopping action.
        binding.btnShoppingBag.setOnSingleClick {
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingBagClicked)
        }
    }

    private fun initHighlightedProducts(binding: FwLivestreamPlayerFragmentReplayBinding) {
        // A click both routes the product to the view model and records a
        // ClickedHighlightedProduct analytics event with its store id and currency. Impressions go
        // through the regular shopping event path.
        binding.highlightProducts.init(
            onProductClicked = { product ->
                viewModel.onEvent(
                    ReplayViewModel.UiEvent.OnHighlightProductClicked(product)
                )
                viewModel.onReplayEvent(
                    ReplayEvent.ClickedHighlightedProduct(
                        storeId = product.businessStore.id,
                        currency = product.currency
                    )
                )
            },
            onProductImpression = { product ->
                viewModel.onEvent(
                    ReplayViewModel.UiEvent.OnShoppingEvent(
                        ShoppingEvent.HighLightProductCardImpression(product),
                        feedElement = streamable
                    )
                )
            }
        )
    }

    /**
     * The orchestrator creates a player keyed by the streamable id and attached to the view.
     * FIT_MODE uses FIT resizing inside a clipped container, and every other mode zooms and goes
     * full screen.
     */
    private fun initPlayer(binding: FwLivestreamPlayerFragmentReplayBinding) = playerOrchestrator.getNewRegularPlayer(streamable.id, binding.videoPlayerView)
        .also { player ->
            when (playerMode) {
                PlayerMode.FIT_MODE -> {
                    binding.videoPlayerView.init(scope.scopeId, player, ResizeMode.FIT)
                    binding.container.clipToOutline = true
                }
                else -> {
                    binding.videoPlayerView.init(scope.scopeId, player, ResizeMode.ZOOM)
                    binding.container.makeFullScreen()
                }
            }
            // Registers this fragment so onProgressChanged receives progress updates.
            player.addProgressListener(this)
        }

    private fun initTitleBar(binding: FwLivestreamPlayerFragmentReplayBinding, player: Player) {
        binding.titleBar.close.init(
            /* onCloseButtonClick = */ {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnCloseClicked
                )
                playerSharedViewModel.trackCloseFullScreenEvent(
                    streamable.toPlayable(),
                    playId
                )
            },
            /* onFullScreenButtonClick = */ {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnFullScreenClicked
                )
                playerSharedViewModel.trackEnterFullScreenEvent(
                    streamable.toPlayable(),
                    playId
                )
            },
            /* onFullScreenCloseButtonClick = */ {
                playerSharedViewModel.trackCloseFullScreenEvent(
                    streamable.toPlayable(),
                    playId
                )
            },
            /* playbackSource = */ CloseView.PlaybackSource.Video(player)
        )

        binding.titleBar.muteToggle.isVisible = isMuteButtonVisible

        binding.titleBar.muteToggle.init(player, streamable.toPlayable(), audioStateObservable)

        // Resolved directly from the scope rather than by lazyInject. A missing binding fails with
        // error instead of defaulting to false.
        val isShowSubtitle = (
            scope.provideOrNull(
                createKey("PLAYER_SHOW_SUBTITLE_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder()
            ) ?: error("No value found for type ${Boolean::class.javaObjectType}")
            ) as Boolean

        // Starts toggled on when a subtitle language is already selected. A null or empty language
        // starts it off.
        binding.titleBar.subtitleToggle.init(subtitleHelper.currentSubtitleLanguage.isNullOrEmpty().not())

        // Shown only for a Livestream that has subtitles, and only when the qualifier flag allows
        // it.
        binding.titleBar.subtitleToggle.isVisible = streamable is Livestream &&
            (streamable as Livestream).videoSubtitles.isNotEmpty() && isShowSubtitle

        binding.titleBar.subtitleToggle.setOnClickListener {
            playerSharedViewModel.onEvent(
                PlayerSharedViewModel.UiEvent.OnSubtitleClicked(streamable)
            )
        }

        // Must run after the mute and subtitle toggles are set up, because it rewires their
        // constraints.
        reverseAudioControls(binding)

        if (isShowCaption) {
            binding.titleBar.title.isVisible = true
        } else {
            // When the caption is hidden, INVISIBLE keeps its space so neighbouring title bar
            // views don't shift.
            binding.titleBar.title.isInvisible = true
        }
        binding.titleBar.title.setTitle(streamable.caption)

        binding.titleBar.more.isVisible = isShowMoreButton
        binding.titleBar.more.init(streamable.logo)
        binding.titleBar.more.setOnClickListener {
            playerSharedViewModel.onEvent(
                PlayerSharedViewModel.UiEvent.OnMoreClicked(streamable)
            )
        }
        // Always shows the Replay badge and hides the viewer count, since this page plays a
        // recording.
        binding.titleBar.liveBadge.setBadgeType(LiveBadgeView.BadgeType.Replay)
        binding.titleBar.viewerCount.isVisible = false
    }

    private fun initPlayPauseButton(binding: FwLivestreamPlayerFragmentReplayBinding, player: Player) {
        binding.btnPlayPause.init(
            playbackController = player,
            playable = streamable.toPlayable(),
            caption = streamable.caption,
            storyBlockCommander = storyBlockCommander
        )
    }

    private fun initPipAwareContainer() {
        // In the compact story block view the container is left uninitialized.
        if (isInCompactStoryBlockView()) {
            return
        }
        binding.pipAwareContainer.init(embedInstanceId = embedInstanceId)
    }

    override fun onDestroyView() {
        // Stops and releases the player before the binding is cleared. shoppingOverlay reads it
        // through the binding getter, so it must also be destroyed before _binding becomes null.
        videoPlayerView.stop()
        videoPlayerView.release()
        shoppingOverlay.destroy()
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Unregisters the accessibility listener, then removes the back callback after
        // super.onDetach.
        removeAccessibilityListener()
        super.onDetach()
        onBackPressedCallback.remove()
    }

    private fun initAnnouncement(binding: FwLivestreamPlayerFragmentReplayBinding, player: Player) {
        binding.announcement.init(player)
    }

    private fun initChatComponents(binding: FwLivestreamPlayerFragmentReplayBinding) {
        with(binding) {
            messageListView.init()
            pinnedMessage.init()
        }
    }

    private fun initChatMessageView() {
        binding.messageListView.onChatMessagesClickListener = object : ChatMessagesView.ChatMessagesClickListener {
            override fun onChatMessagesClick() {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnPrevClicked(streamable.toPlayable(), playId)
                )
            }
        }
    }

    private fun initPollView(binding: FwLivestreamPlayerFragmentReplayBinding) {
        // Poll set up in replay mode. Each answer is forwarded with its interaction id and chosen
        // option.
        binding.pollView.init(
            /* isReplayMode = */ true
        ) { interactionId: String, selectedOption: String ->
            viewModel.onPollInteractionAnswered(interactionId, selectedOption)
        }
    }

    private fun initViews(binding: FwLivestreamPlayerFragmentReplayBinding) {
        // Order matters: the layout manager comes first, and the player is created before the
        // title bar, seek bar, play/pause button and announcement, which all take it.
        initPreviousNextVideoLayoutManager()
        initPipAwareContainer()
        initChatComponents(binding)
        initShopping()
        initShoppingBag(binding)
        initHighlightedProducts(binding)
        player = initPlayer(binding)
        initTitleBar(binding, player)
        initSeekbar(binding, player)
        initPlayPauseButton(binding, player)
        initAnnouncement(binding, player)
        initPollView(binding)
        initChatMessageView()
        initSubtitle()
        initShowroomGatewayView()
    }

    private fun initSeekbar(
        binding: FwLivestreamPlayerFragmentReplayBinding,
        playerProgressObservable: PlayerProgressObservable
    ) = with(binding) {
        // The player serves as the progress source for the replay seek bar. The video view's own
        // progress is hidden so only this bar shows.
        replaySeekBar.init(playerProgressObservable)
        replaySeekBar.setOnSeekBarListener(this@ReplayFragment)
        videoPlayerView.hideProgress()
    }

    private fun initSubtitle() {
        binding.subtitleView.init(videoPlayerView)
    }

    private fun initShowroomGatewayView() {
        // The gateway is shown only for a ShowroomLivestream that requires an access code. Its
        // callback asks the shared view model to go full screen.
        val shouldShowGateway =
            streamable is ShowroomLivestream && (streamable as ShowroomLivestream).requiresAccessCode

        if (shouldShowGateway.not()) {
            return
        }

        binding.showroomGatewayView.init(
            isInCompactStoryBlock = isInCompactStoryBlockView(),
            {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnFullScreenClicked
                )
            }
        )
    }

    private fun initPreviousNextVideoLayoutManager() {
        // Repeat mode and TalkBack are passed as lambdas, so the manager reads current values each
        // time instead of a snapshot.
        previousNextVideoLayoutManager = PreviousNextVideoLayoutManager(
            feedElementId = streamable.id,
            videoPlayerView = videoPlayerView,
            repeatMode = { playerSharedViewModel.repeatMode },
            isTalkbackEnabled = { requireContext().isTalkbackEnabled() },
            previousNextVideoLayoutBinding = binding.previousNextVideoLayout,
            onPreviousNextVideoClickListener = this
        )
    }

    companion object {
        private const val STREAMABLE_ID_ARG = "STREAMABLE_ID_ARG"

        /**
         * Packs the parent scope id and streamable id into the arguments. onCreate throws if the
         * streamable id is missing.
         */
        fun newInstance(
            parentScopeId: String,
            streamableId: String
        ): ReplayFragment {
            val fragment = ReplayFragment()
            return Bundle()
                .apply {
                    putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                    putString(STREAMABLE_ID_ARG, streamableId)
                }
                .let { fragment.apply { arguments = it } }
        }
    }

    private fun isInCompactStoryBlockView() = storyBlockCompactStateProvider.isInCompactStoryBlockView()

    private fun reverseAudioControls(binding: FwLivestreamPlayerFragmentReplayBinding) {
        // Resolved from the scope like the subtitle flag, and fails with error if unbound.
        val isReverseAudioControls = (
            scope.provideOrNull(
                createKey("PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder()
            ) ?: error("No value found for type ${Boolean::class.javaObjectType}")
            ) as Boolean
        // Rebuilds the horizontal chain as live badge, mute toggle, subtitle toggle, close, so
        // mute sits before subtitles. The old start and end constraints are cleared first so none
        // of them linger.
        if (isReverseAudioControls) {
            val root = binding.titleBar.rootView
            val set = ConstraintSet()
            set.clone(root)
            set.clear(binding.titleBar.muteToggle.id, ConstraintSet.START)
            set.clear(binding.titleBar.muteToggle.id, ConstraintSet.END)
            set.clear(binding.titleBar.subtitleToggle.id, ConstraintSet.START)
            set.clear(binding.titleBar.subtitleToggle.id, ConstraintSet.END)
            set.connect(binding.titleBar.subtitleToggle.id, ConstraintSet.END, binding.titleBar.close.id, ConstraintSet.START)
            set.connect(binding.titleBar.subtitleToggle.id, ConstraintSet.START, binding.titleBar.muteToggle.id, ConstraintSet.END)
            set.connect(binding.titleBar.muteToggle.id, ConstraintSet.END, binding.titleBar.subtitleToggle.id, ConstraintSet.START)
            set.connect(binding.titleBar.muteToggle.id, ConstraintSet.START, binding.titleBar.liveBadge.id, ConstraintSet.END)
            set.connect(binding.titleBar.close.id, ConstraintSet.START, binding.titleBar.subtitleToggle.id, ConstraintSet.END)
            set.connect(binding.titleBar.liveBadge.id, ConstraintSet.END, binding.titleBar.muteToggle.id, ConstraintSet.START)
            set.applyTo(root)
        }
    }
}
