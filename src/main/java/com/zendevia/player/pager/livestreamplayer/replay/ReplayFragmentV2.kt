/*
 * Runs the replay screen for one recorded stream, whose dependencies come from a DI scope built
 * from the streamable id passed in the arguments. In onViewCreated it gets a ReplayViewModel from
 * that scope, wires every overlay widget to the player and view models, and collects four flows
 * for the life of the view. User input and player progress go out as UiEvents to ReplayViewModel
 * or PlayerSharedViewModel. Those view models send back actions, which handleViewModelAction and
 * the shared-action collector turn into player and shopping-overlay calls. Lifecycle hooks turn
 * into further events, and all of them stop early when the scope has no parent.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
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
import com.zendevia.common.player.PlayerVersion
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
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
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentReplayV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.replay.ReplayViewModel
import com.zendevia.player.pager.livestreamplayer.internal.replay.analytics.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.livestreamReplayScope
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessageViewV2
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventTrackingPayload
import com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation.SeekBarView
import com.zendevia.player.player.Player
import com.zendevia.player.player.observable.PlayerProgressObservable
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.uikit.R as uikitR
import com.zendevia.uikit.toPlayable
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReplayFragmentV2 : ScopeAwareFragment(), ProgressListener, SeekBarView.OnSeekToListener,
    PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {

    /**
     * Built on first access from streamableId, so that lateinit field must be assigned before
     * anything reads scope. If it is read earlier, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override val scope: DiScope by lazy { livestreamReplayScope(streamableId, PlayerVersion.V2) }
    private lateinit var streamableId: String

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter below throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: FwLivestreamPlayerFragmentReplayV2Binding? = null
    private val binding get() = _binding!!

    /**
     * Goes through binding on each read, so it is usable only while the view exists.
     */
    private val shoppingOverlay: ShoppingOverlay get() = binding.shoppingOverlay

    internal val subtitleToggle: SubtitleToggleView get() = binding.titleBar.subtitleToggle

    private lateinit var player: Player

    /**
     * Resolved from the scope by a string qualifier. If nothing is bound, the non-null cast fails
     * on first read instead of giving null.
     */
    private val embedInstanceId: String by SynchronizedLazyImpl(
        { scope.provideOrNull(createKey("embedInstanceId", String::class.java), ParametersHolder()) as String },
        null,
    )

    private val playId: String by SynchronizedLazyImpl(
        { scope.provideOrNull(createKey("playId", String::class.java), ParametersHolder()) as String },
        null,
    )

    /**
     * Bound under an empty qualifier, the same way as the other type-only lookups below. Its id is
     * compared with visibleElementId to decide whether this page is the one on screen.
     */
    internal val streamable: Streamable by SynchronizedLazyImpl(
        { scope.provideOrNull(createKey("", Streamable::class.java), ParametersHolder()) as Streamable },
        null,
    )

    /**
     * Cached by lazy on first access, so later reads return the same view object without going
     * through binding again.
     */
    internal val videoPlayerView: VideoPlayerView by lazy { binding.videoPlayerView }

    private val playerOrchestrator: PlayerOrchestrator by SynchronizedLazyImpl(
        { scope.provideOrNull(createKey("", PlayerOrchestrator::class.java), ParametersHolder()) as PlayerOrchestrator },
        null,
    )

    private val audioStateObservable: AudioStateObservable by SynchronizedLazyImpl(
        {
            scope.provideOrNull(createKey("", AudioStateObservable::class.java), ParametersHolder())
                as AudioStateObservable
        },
        null,
    )

    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider by SynchronizedLazyImpl(
        {
            scope.provideOrNull(createKey("", StoryBlockCompactStateProvider::class.java), ParametersHolder())
                as StoryBlockCompactStateProvider
        },
        null,
    )

    /**
     * Only matters together with the compact story block state; see
     * isSmallSizeInCompactStoryBlock.
     */
    private val isSmallSizeInCompact: Boolean by SynchronizedLazyImpl(
        {
            scope.provideOrNull(
                createKey("STORY_BLOCK_IS_SMALL_SIZE_IN_COMPACT_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder(),
            ) as Boolean
        },
        null,
    )

    private val storyBlockCommander: StoryBlockCommander by SynchronizedLazyImpl(
        {
            scope.provideOrNull(createKey("", StoryBlockCommander::class.java), ParametersHolder())
                as StoryBlockCommander
        },
        null,
    )

    /**
     * Read once when the title bar is set up, to choose VISIBLE or GONE for the mute toggle.
     */
    private val isMuteButtonVisible: Boolean by SynchronizedLazyImpl(
        {
            scope.provideOrNull(
                createKey("MUTE_BUTTON_VISIBILITY_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder(),
            ) as Boolean
        },
        null,
    )

    private val isShowCaption: Boolean by SynchronizedLazyImpl(
        {
            scope.provideOrNull(createKey("PLAYER_SHOW_CAPTION", Boolean::class.javaObjectType), ParametersHolder())
                as Boolean
        },
        null,
    )

    private val isShowMoreButton: Boolean by SynchronizedLazyImpl(
        {
            scope.provideOrNull(createKey("PLAYER_SHOW_MORE_BUTTON", Boolean::class.javaObjectType), ParametersHolder())
                as Boolean
        },
        null,
    )

    private val playerMode: PlayerMode by SynchronizedLazyImpl(
        { scope.provideOrNull(createKey("", PlayerMode::class.java), ParametersHolder()) as PlayerMode },
        null,
    )

    internal val playerSharedViewModel: PlayerSharedViewModel by SynchronizedLazyImpl(
        {
            scope.provideOrNull(createKey("", PlayerSharedViewModel::class.java), ParametersHolder())
                as PlayerSharedViewModel
        },
        null,
    )

    private val subtitleHelper: SubtitleHelper by SynchronizedLazyImpl(
        { scope.provideOrNull(createKey("", SubtitleHelper::class.java), ParametersHolder()) as SubtitleHelper },
        null,
    )

    /**
     * Assigned in onViewCreated after the initialization check. Events must not be sent before
     * then, or the lateinit access throws.
     */
    internal lateinit var viewModel: ReplayViewModel

    /**
     * Assigned at the start of initViews. The lastFeedItemFlow collector is launched after
     * initViews, so it always sees this field set.
     */
    internal lateinit var previousNextVideoLayoutManager: PreviousNextVideoLayoutManager

    companion object {
        /**
         * Stores the parent scope id under a literal key and the streamable id under
         * STREAMABLE_ID_ARG. onCreate reads the streamable id back and fails if it is absent.
         */
        fun newInstance(parentScopeId: String, streamableId: String): ReplayFragmentV2 {
            return ReplayFragmentV2().apply {
                arguments = Bundle().apply {
                    putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                    putString(STREAMABLE_ID_ARG, streamableId)
                }
            }
        }

        private const val STREAMABLE_ID_ARG = "STREAMABLE_ID_ARG"
    }

    /**
     * Starts disabled, so back presses go to other handlers until the shopping overlay is shown or
     * a product is opened. Dismissing the overlay disables it again.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            shoppingOverlay.backButtonPressed()
        }
    }

    /**
     * When touch exploration turns on, the video switches to repeating one item, matching the
     * TalkBack checks in Prepare handling and playback-ended handling. When it turns off, the
     * shared repeat mode is restored.
     */
    private val accessibilityStateChangeListener = AccessibilityManager.TouchExplorationStateChangeListener { isEnabled ->
        lifecycleScope.launch {
            videoPlayerView.setRepeatMode(if (isEnabled) RepeatMode.ONE else playerSharedViewModel.repeatMode)
        }
    }

    /**
     * The cast assumes the host context is a FragmentActivity. The callback is removed again in
     * onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as FragmentActivity).onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate because the lazy scope needs streamableId. A missing argument
        // throws IllegalArgumentException with the given message.
        streamableId = requireNotNull(arguments?.getString(STREAMABLE_ID_ARG)) {
            "Cannot proceed without livestream id!"
        }
        super.onCreate(savedInstanceState)
        // With no parent scope the fragment does nothing more: no accessibility listener is added,
        // and the later lifecycle hooks return early as well.
        if (initializationSkipped) return
        setupAccessibilityListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The single-argument inflate creates the view tree without attaching it to container; the
        // fragment framework attaches the returned root.
        _binding = FwLivestreamPlayerFragmentReplayV2Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return
        // The ViewModel store key includes this scope's id, so each replay scope gets its own
        // ReplayViewModel even within one ViewModelStore.
        val viewModelKey = createKey("", ReplayViewModel::class.java)
        val factory = summonFactory(viewModelKey, ParametersHolder()) as ViewModelProvider.Factory
        viewModel = ViewModelProvider(
            this,
            factory,
        )[viewModelKey.getViewModelKey(scope.scopeId), ReplayViewModel::class.java]

        // Views are wired before the flows are collected, so previousNextVideoLayoutManager and
        // player already exist when the first emissions arrive.
        initViews(binding)

        // All four collectors use the view lifecycle scope, so they are cancelled in
        // onDestroyView, before the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .actionFlow
                .collect {
                    handleViewModelAction(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished arrow check when a newer last-feed-item value
            // arrives.
            playerSharedViewModel.lastFeedItemFlow.collectLatest { lastFeedItem ->
                previousNextVideoLayoutManager.checkArrowsAndPlayerBehavior(lastFeedItem)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.actionFlow.collect(ReplayFragmentV2PlayerSharedActionCollector(this@ReplayFragmentV2))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel
                .visibleElementId
                .collect {
                    handleVisibilityChanged(it)
                }
        }

        // Sent after the collectors are launched. lifecycleScope runs on
        // Dispatchers.Main.immediate, so the collectors are already subscribed when the view model
        // reacts to this event.
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiLoaded)

        playerSharedViewModel.onUpdateFeedElementState()

        videoPlayerView.setOnPlaybackEndedListener {
            // With TalkBack on, the video repeats one item, so the end of playback is not reported
            // and the feed does not advance by itself.
            if (!context.isTalkbackEnabled()) {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnVideoPlaybackEnded(streamable))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) return
        // Visibility is true only when the shared view model says this streamable's id is the
        // element on screen. Example: visible id "a", this id "b", so it reports not visible.
        val isVisible = streamable.id == playerSharedViewModel.visibleElementId.value
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiResumed(isVisible))
    }

    override fun onPause() {
        if (initializationSkipped) return super.onPause()
        // Records whether playback was running before the view model is told about the pause. The
        // order matters because the pause event could otherwise stop playback first.
        calculatePlayingState()
        // In picture-in-picture mode the activity pauses but the video keeps playing, so the pause
        // event is not sent.
        if (!requireActivity().isInPictureInPictureMode) {
            viewModel.onEvent(ReplayViewModel.UiEvent.OnUiPaused)
        }
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        if (initializationSkipped) return
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiStopped)
    }

    override fun onDestroyView() {
        // The player is stopped and released, and the shopping overlay destroyed, while binding is
        // still valid. _binding is cleared only after these calls.
        videoPlayerView.stop()
        videoPlayerView.release()
        shoppingOverlay.destroy()
        _binding = null
        super.onDestroyView()
    }

    /**
     * The order matters: the player is created in the middle because the title bar, seek bar,
     * play/pause button and announcement all need it. The previous/next manager comes first
     * because it is used by later callbacks.
     */
    private fun initViews(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        initPreviousNextVideoLayoutManager()
        initPipAwareContainer()
        initChatComponents(binding)
        initShopping()
        initShoppingBag(binding)
        initHighlightedProducts(binding)
        player = binding.initPlayer()
        binding.initTitleBar(player)
        initSeekbar(binding, player)
        initPlayPauseButton(binding, player)
        initAnnouncement(binding, player)
        initPollView(binding)
        initLinkView()
        initGiveawayView(binding)
        initQuestionView(binding)
        initChatMessageView()
        initSubtitle()
        initShowroomGatewayView()
    }

    private fun initSubtitle() {
        // Binds the subtitle view to the player view that renders the video.
        binding.subtitleView.init(videoPlayerView)
    }

    private fun initChatMessageView() {
        binding.messageListView.onChatMessagesClickListener = object : ChatMessageViewV2.ChatMessagesClickListener {
            override fun onChatMessagesClick() {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnPrevClicked(streamable.toPlayable(), playId))
            }
        }
    }

    private fun initHighlightedProducts(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        // A product tap sends two events: one to open the product and one replay analytics event
        // with the product's store id and currency. An impression is sent as a shopping event
        // tagged with this streamable.
        binding.highlightProducts.init(
            onProductClick = { product ->
                viewModel.onEvent(ReplayViewModel.UiEvent.OnHighlightProductClicked(product))
                viewModel.onReplayEvent(
                    ReplayEvent.ClickedHighlightedProduct(
                        storeId = product.businessStore.id,
                        currency = product.currency,
                    ),
                )
            },
            onProductImpression = { product ->
                viewModel.onEvent(
                    ReplayViewModel.UiEvent.OnShoppingEvent(
                        ShoppingEvent.HighLightProductCardImpression(product),
                        streamable,
                    ),
                )
            },
        )
    }

    private fun initShoppingBag(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        binding.btnShoppingBag.apply {
            // A product counts as shown unless hidden is exactly true, so null counts as visible.
            // Example: hidden values [true, null] leave one product, so the bag is VISIBLE. An
            // empty product list hides it with GONE.
            val showShoppingBag = streamable
                .products
                .filter { it.hidden != true }
                .isNotEmpty()
            visibility = if (showShoppingBag) View.VISIBLE else View.GONE
            setOnSingleClick {
                viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingBagClicked)
            }
        }
    }

    private fun initChatComponents(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        binding.messageListView.init()

        binding.pinnedMessage.init()
    }

    private fun initPipAwareContainer() {
        // The picture-in-picture-aware container is set up only outside the compact story block
        // view.
        if (isInCompactStoryBlockView()) return
        binding.pipAwareContainer.init(embedInstanceId)
    }

    private fun FwLivestreamPlayerFragmentReplayV2Binding.initPlayer(): Player {
        // Asks the orchestrator for a fresh player tied to this streamable id and the player view.
        // The fragment keeps the result in the lateinit player field.
        val player = playerOrchestrator.getNewRegularPlayer(
            contentId = streamable.id,
            playerView = videoPlayerView,
        )
        // FIT_MODE letterboxes the video and clips the container to its outline. Every other mode
        // zooms to fill the screen and makes the container full screen.
        when (playerMode) {
            PlayerMode.FIT_MODE -> {
                videoPlayerView.init(
                    parentScopeId = scope.scopeId,
                    player = player,
                    resizeMode = ResizeMode.FIT,
                )
                container.clipToOutline = true
            }

            else -> {
                videoPlayerView.init(
                    parentScopeId = scope.scopeId,
                    player = player,
                    resizeMode = ResizeMode.ZOOM,
                )
                container.makeFullScreen()
            }
        }
        // Progress ticks reach onProgressChanged, which forwards the current position to the view
        // model.
        player.addProgressListener(this@ReplayFragmentV2)

        return player
    }

    private fun FwLivestreamPlayerFragmentReplayV2Binding.initTitleBar(
        player: Player,
    ) {
        // Close and fullscreen each send a UI event and a tracking event. The picture-in-picture
        // button only tracks, as leaving full screen.
        titleBar.close.init(
            onCloseClickListener = {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnCloseClicked)
                playerSharedViewModel.trackCloseFullScreenEvent(streamable.toPlayable(), playId)
            },
            onFullscreenClickListener = {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnFullScreenClicked)
                playerSharedViewModel.trackEnterFullScreenEvent(streamable.toPlayable(), playId)
            },
            onPipClickListener = {
                playerSharedViewModel.trackCloseFullScreenEvent(streamable.toPlayable(), playId)
            },
            playbackSource = CloseView.PlaybackSource.Video(player),
        )
        titleBar.muteToggle.visibility = if (isMuteButtonVisible) View.VISIBLE else View.GONE
        titleBar.muteToggle.init(player, streamable.toPlayable(), audioStateObservable)
        // Unlike the lazy flags above, a missing binding here throws IllegalStateException right
        // away instead of a cast failure.
        val showSubtitleControls: Boolean = scope.provideOrNull(
            createKey("PLAYER_SHOW_SUBTITLE_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder(),
        ) as Boolean? ?: throw IllegalStateException("No value found for type ${Boolean::class.javaObjectType}")
        val currentLanguage = subtitleHelper.currentSubtitleLanguage
        // The toggle starts as on when a current subtitle language is set, and off when it is null
        // or empty.
        titleBar.subtitleToggle.init(!currentLanguage.isNullOrEmpty())
        // Shown only when all three hold: the streamable is a Livestream, it has at least one
        // subtitle track, and the scope flag allows subtitle controls. Otherwise the toggle is
        // GONE.
        titleBar.subtitleToggle.visibility =
            if (streamable is Livestream && (streamable as Livestream).videoSubtitles.isNotEmpty() && showSubtitleControls) View.VISIBLE else View.GONE
        titleBar.subtitleToggle.setOnClickListener {
            playerSharedViewModel.onEvent(
                PlayerSharedViewModel.UiEvent.OnSubtitleClicked(feedElement = streamable),
            )
        }

        reverseAudioControls()
        // INVISIBLE keeps the title's space in the layout, whereas the more button below uses GONE
        // and gives its space up. Both are hidden in a small compact story block.
        titleBar.title.visibility = if (isShowCaption && !isSmallSizeInCompactStoryBlock()) View.VISIBLE else View.INVISIBLE
        titleBar.title.setTitle(streamable.caption)
        // The font size is set in pixels from a dimension resource. The context null check skips
        // this step when the fragment is detached.
        context?.resources?.let { resources ->
            titleBar.title.setTitleSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(uikitR.dimen.fw__font_size_16),
            )
        }
        titleBar.more.visibility = if (isShowMoreButton && !isSmallSizeInCompactStoryBlock()) View.VISIBLE else View.GONE
        titleBar.more.init(streamable.logo)
        titleBar.more.setOnClickListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnMoreClicked(feedElement = streamable))
        }
        // The badge is set to replay mode, and the viewer count is always hidden for replays.
        titleBar.liveBadge.setBadgeType(LiveBadgeView.BadgeType.Replay)
        titleBar.viewerCount.visibility = View.GONE
    }

    // Swaps the mute and subtitle toggles so they sit between the live badge and the close button
    private fun FwLivestreamPlayerFragmentReplayV2Binding.reverseAudioControls() {
        // Required flag: with no binding this throws IllegalStateException. When it is false the
        // title bar keeps its inflated layout.
        val isReversed: Boolean = scope.provideOrNull(
            createKey("PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder(),
        ) as Boolean? ?: throw IllegalStateException("No value found for type ${Boolean::class.javaObjectType}")
        if (isReversed) {
            val titleBarRoot = titleBar.rootView
            // Works on a copy of the title bar's constraints and applies them back at the end, so
            // the layout changes once.
            ConstraintSet().apply {
                clone(titleBarRoot)
                // The old horizontal anchors of both toggles are cleared first, so none of them
                // stays alongside the new ones.
                clear(titleBar.muteToggle.id, ConstraintSet.START)
                clear(titleBar.muteToggle.id, ConstraintSet.END)
                clear(titleBar.subtitleToggle.id, ConstraintSet.START)
                clear(titleBar.subtitleToggle.id, ConstraintSet.END)
                // The connections below link both sides of each neighbour: live badge, mute,
                // subtitle, close. Two-way links like these form a horizontal chain.
                connect(
                    titleBar.subtitleToggle.id,
                    ConstraintSet.END,
                    titleBar.close.id,
                    ConstraintSet.START,
                )
                connect(
                    titleBar.subtitleToggle.id,
                    ConstraintSet.START,
                    titleBar.muteToggle.id,
                    ConstraintSet.END,
                )
                connect(
                    titleBar.muteToggle.id,
                    ConstraintSet.END,
                    titleBar.subtitleToggle.id,
                    ConstraintSet.START,
                )
                connect(
                    titleBar.muteToggle.id,
                    ConstraintSet.START,
                    titleBar.liveBadge.id,
                    ConstraintSet.END,
                )
                connect(
                    titleBar.close.id,
                    ConstraintSet.START,
                    titleBar.subtitleToggle.id,
                    ConstraintSet.END,
                )
                connect(
                    titleBar.liveBadge.id,
                    ConstraintSet.END,
                    titleBar.muteToggle.id,
                    ConstraintSet.START,
                )
                applyTo(titleBarRoot)
            }
        }
    }

    private fun initPlayPauseButton(
        binding: FwLivestreamPlayerFragmentReplayV2Binding,
        player: Player,
    ) {
        binding.btnPlayPause.init(
            playbackController = player,
            playable = streamable.toPlayable(),
            caption = streamable.caption,
            storyBlockCommander = storyBlockCommander,
        )
    }

    private fun initSeekbar(
        binding: FwLivestreamPlayerFragmentReplayV2Binding,
        playerProgress: PlayerProgressObservable,
    ) {
        binding.replaySeekBar.init(playerProgress)
        binding.replaySeekBar.setOnSeekBarListener(this)
        // hide default seek bar
        binding.videoPlayerView.hideProgress()
    }

    private fun initGiveawayView(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        // This version of the giveaway view reports launches, terms links and its mini view; it has
        // no collapse callback.
        binding.giveawayView.init(
            onLaunched = ReplayFragmentV2GiveawayLaunchedHandler(binding),
            onGiveawayTermsAndConditionsOpen = ReplayFragmentV2GiveawayTermsOpenNoOp,
            onGiveawayMiniVisible = ReplayFragmentV2GiveawayMiniVisibleNoOp,
        )
    }

    private fun initPollView(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        // Expanding or collapsing changes the layout. A collapsed poll leaves the top barrier and
        // is centred vertically in the parent. An expanded poll rejoins the barrier and sits just
        // above bottomContainer.
        binding.pollView.init(
            // This version of the poll view takes no replay flag; a replayed poll is not permanent.
            isPermanent = false,
            onExpanded = { isExpanded: Boolean ->
                val isCollapsed = !isExpanded
                val pipAwareContainer = binding.pipAwareContainer
                ConstraintSet().apply {
                    clone(pipAwareContainer)
                    if (isCollapsed) {
                        // A set removes duplicates when the id is added again. Example: barrier
                        // refs {A, poll}; collapse gives {A}, and a later expand gives {A, poll}
                        // again, never two copies of poll.
                        val barrierReferencedIds = getReferencedIds(binding.topBarrier.id)
                            .toMutableSet().apply { remove(binding.pollView.id) }
                        setReferencedIds(binding.topBarrier.id, *barrierReferencedIds.toIntArray())

                        // Both vertical anchors are cleared before new ones are set, so a
                        // constraint from the other state cannot remain.
                        clear(binding.pollView.id, ConstraintSet.TOP)
                        clear(binding.pollView.id, ConstraintSet.BOTTOM)

                        // With top and bottom both tied to the parent, the collapsed poll is
                        // centred vertically in the container.
                        connect(binding.pollView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(binding.pollView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    } else {
                        val barrierReferencedIds = getReferencedIds(binding.topBarrier.id)
                            .toMutableSet().apply { add(binding.pollView.id) }
                        setReferencedIds(binding.topBarrier.id, *barrierReferencedIds.toIntArray())

                        clear(binding.pollView.id, ConstraintSet.TOP)
                        clear(binding.pollView.id, ConstraintSet.BOTTOM)

                        // Only the bottom is anchored, so the expanded poll grows upward from
                        // bottomContainer.
                        connect(
                            binding.pollView.id,
                            ConstraintSet.BOTTOM,
                            binding.bottomContainer.id,
                            ConstraintSet.TOP,
                        )
                    }
                    // Applied to the picture-in-picture-aware container, the same layout the
                    // constraints were cloned from.
                    applyTo(pipAwareContainer)
                }
            },
            onVisibilityChanged = ReplayFragmentV2PollVisibilityHandler(binding),
            onPollAnswered = { interactionId: String, selectedOption: String ->
                viewModel.onPollInteractionAnswered(interactionId, selectedOption)
            },
        )

        binding.pollMiniView.setOnClickListener {
            // if questionView is visible, collapse it before expanding the poll view
            if (binding.questionView.isVisible)
                binding.questionView.requestCollapse()

            // if giveaway view is visible, collapse it before expanding the poll view
            if (binding.giveawayView.isVisible) {
                binding.giveawayView.requestCollapse()
            }
            binding.pollView.requestExpand()
        }
    }

    private fun initQuestionView(binding: FwLivestreamPlayerFragmentReplayV2Binding) {
        // Mirrors the poll view's layout handling, using the question view's id, so only the
        // expanded panel counts in the top barrier.
        binding.questionView.init(
            onExpanded = { isExpanded: Boolean ->
                val isCollapsed = !isExpanded
                val pipAwareContainer = binding.pipAwareContainer
                ConstraintSet().apply {
                    clone(pipAwareContainer)
                    // A collapsed question view leaves the barrier and is centred in the parent,
                    // the same as the poll.
                    if (isCollapsed) {
                        val barrierReferencedIds = getReferencedIds(binding.topBarrier.id)
                            .toMutableSet().apply { remove(binding.questionView.id) }
                        setReferencedIds(binding.topBarrier.id, *barrierReferencedIds.toIntArray())

                        clear(binding.questionView.id, ConstraintSet.TOP)
                        clear(binding.questionView.id, ConstraintSet.BOTTOM)

                        connect(binding.questionView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(binding.questionView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    } else {
                        // Adding the question view back to the barrier lets views constrained to
                        // topBarrier move out of the way of the expanded panel.
                        val barrierReferencedIds = getReferencedIds(binding.topBarrier.id)
                            .toMutableSet().apply { add(binding.questionView.id) }
                        setReferencedIds(binding.topBarrier.id, *barrierReferencedIds.toIntArray())

                        clear(binding.questionView.id, ConstraintSet.TOP)
                        clear(binding.questionView.id, ConstraintSet.BOTTOM)

                        connect(
                            binding.questionView.id,
                            ConstraintSet.BOTTOM,
                            binding.bottomContainer.id,
                            ConstraintSet.TOP,
                        )
                    }
                    applyTo(pipAwareContainer)
                }
            },
            onVisibilityChanged = ReplayFragmentV2QuestionVisibilityHandler(binding),
            onQuestionAnswered = {
                viewModel.onQuestionInteractionAnswered(it)
            },
        )

        binding.questionMiniView.setOnClickListener {
            // if poll view is visible, collapse it before expanding the question view
            if (binding.pollView.isVisible)
                binding.pollView.requestCollapse()

            // if giveaway view is visible, collapse it before expanding the question view
            if (binding.giveawayView.isVisible) {
                binding.giveawayView.requestCollapse()
            }

            binding.questionView.requestExpand()
        }
    }

    private fun initAnnouncement(
        binding: FwLivestreamPlayerFragmentReplayV2Binding,
        player: Player,
    ) {
        binding.announcement.init(player)
    }

    private fun initLinkView() {
        // Each link tap goes to the view model as a tracking payload with the interaction id and
        // the prompt text.
        binding.linkHeaderView.init { interactionId: String, prompt: String ->
            viewModel.onLinkInteractionClick(
                LinkEventTrackingPayload(
                    interactionId = interactionId,
                    prompt = prompt,
                ),
            )
        }
    }

    private fun initShowroomGatewayView() {
        // Returns early unless the streamable is a ShowroomLivestream that requires an access
        // code. In every other case the gateway view is never initialized.
        val streamableShowroom = streamable as? ShowroomLivestream ?: return
        if (!streamableShowroom.requiresAccessCode) return
        // The gateway is told whether the compact story block view is active, and its action asks
        // the shared view model to go full screen.
        binding.showroomGatewayView.init(isInCompactStoryBlockView(), {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnFullScreenClicked)
        })
    }

    private fun initShopping() {
        binding.shoppingOverlay.setParentScopeId(scope.scopeId)
        // Overlay shopping events go to the view model tagged with this streamable.
        binding.shoppingOverlay.setOnShoppingEventListener { event ->
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingEvent(event, streamable))
        }
        // Dismiss and show mirror each other: both view models get the matching event, and the
        // back callback is turned off or on. Back presses therefore reach the overlay only while
        // it is open.
        binding.shoppingOverlay.setOnDismissListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingClosed)
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingClosed)
            onBackPressedCallback.isEnabled = false
        }
        binding.shoppingOverlay.setOnShownListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingOpened)
            viewModel.onEvent(ReplayViewModel.UiEvent.OnShoppingOpened)
            onBackPressedCallback.isEnabled = true
        }
    }

    private fun initPreviousNextVideoLayoutManager() {
        // The repeat mode and TalkBack state are passed as lambdas, so the manager reads current
        // values each time instead of values fixed at setup.
        previousNextVideoLayoutManager =
            PreviousNextVideoLayoutManager(
                feedElementId = streamable.id,
                videoPlayerView = videoPlayerView,
                repeatMode = { playerSharedViewModel.repeatMode },
                isTalkbackEnabled = { requireContext().isTalkbackEnabled() },
                previousNextVideoLayoutBinding = binding.previousNextVideoLayout,
                onPreviousNextVideoClickListener = this@ReplayFragmentV2,
            )
    }

    /**
     * Both arrows send the current streamable and playId, so the shared view model can tell which
     * item to move from.
     */
    override fun onNextVideoClicked() {
        playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnNextClicked(streamable.toPlayable(), playId))
    }

    override fun onPreviousVideoClicked() {
        playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnPrevClicked(streamable.toPlayable(), playId))
    }

    internal fun handleViewModelAction(action: ReplayViewModel.Action) {
        when (action) {
            is ReplayViewModel.Action.Prepare -> {
                // The repeat mode is set before prepare so the new media starts with it. TalkBack
                // forces repeating one item.
                videoPlayerView.setRepeatMode(
                    if (context.isTalkbackEnabled()) RepeatMode.ONE else playerSharedViewModel.repeatMode,
                )
                // skipsTo is passed as the start second, so playback can resume partway through
                // the replay.
                videoPlayerView.prepare(
                    playable = action.playable,
                    playWhenReady = action.playWhenReady,
                    skipsToSecond = action.skipsTo,
                )
            }

            is ReplayViewModel.Action.SeekTo -> videoPlayerView.seekToSecond(action.seek)
            is ReplayViewModel.Action.Pause -> videoPlayerView.pause()

            is ReplayViewModel.Action.Play -> videoPlayerView.play()
            is ReplayViewModel.Action.PlayWithSkipsTo -> {
                // The seek comes before play, so playback resumes at the requested second instead
                // of the old position.
                videoPlayerView.seekToSecond(action.skipsTo)
                videoPlayerView.play()
            }

            is ReplayViewModel.Action.PrepareShopping -> {
                // The overlay is tied to the fragment's lifecycle and child fragment manager, so
                // what it shows follows this fragment.
                binding.shoppingOverlay.prepare(
                    feedElement = streamable,
                    products = action.products,
                    productKeyMoments = action.productKeyMoments,
                    parentLifecycle = lifecycle,
                    fragmentManager = childFragmentManager,
                )
            }

            is ReplayViewModel.Action.UpdateShopping -> {
                // Both the overlay list and the highlighted product strip get the same product
                // update.
                binding.shoppingOverlay.updateProducts(action.products)
                binding.highlightProducts.handleProductsUpdate(action.products)
            }

            is ReplayViewModel.Action.RequestHydration -> {
                // runCatching swallows any failure, so a failed hydration leaves the view model's
                // products as they were. On success the hydrated list goes back to the view model,
                // which may send UpdateShopping.
                lifecycleScope.launch {
                    runCatching {
                        val hydratedProducts = shoppingOverlay.requestHydration(action.products)
                        viewModel.updateProducts(hydratedProducts)
                    }
                }
            }

            is ReplayViewModel.Action.OpenProduct -> {
                binding.shoppingOverlay.onProductCardClicked(action.product)
                // Opening a product directly enables the back callback, so back returns into the
                // overlay.
                onBackPressedCallback.isEnabled = true
            }

            is ReplayViewModel.Action.OpenShopping -> {
                binding.shoppingOverlay.openProductList()
            }

            is ReplayViewModel.Action.CloseShopping -> {
                // First lets the overlay handle a back press, then hides it.
                binding.shoppingOverlay.backButtonPressed()
                binding.shoppingOverlay.hide()
            }

            else -> Unit
        }
    }

    internal fun handleVisibilityChanged(visibleElementId: String) {
        val isVisible = streamable.id == visibleElementId
        // False when the fragment has no activity. The check is on the activity's lifecycle, not
        // the fragment's.
        val isResumed = activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false
        // True when the activity is resumed or in picture-in-picture mode, so a PiP window still
        // counts as active for playback.
        val isResumedInPipMode = isResumed || requireActivity().isInPictureInPictureMode
        // newestVisiblePlayable is passed along, so the player view can compare it with the item
        // on screen.
        videoPlayerView.onVisibilityChanged(isVisible, isResumedInPipMode, playerSharedViewModel.newestVisiblePlayable)
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiVisibilityChanged(isVisible = isVisible))
    }

    private fun isInCompactStoryBlockView(): Boolean {
        return storyBlockCompactStateProvider.isInCompactStoryBlockView()
    }

    private fun isSmallSizeInCompactStoryBlock(): Boolean {
        // True only when the compact story block view is active and the scope flag for small size
        // is set.
        return storyBlockCompactStateProvider.isInCompactStoryBlockView() && isSmallSizeInCompact
    }

    internal fun calculatePlayingState() {
        // With a story block and picture-in-picture both open, the saved flag is left unchanged.
        if (viewModel.isStoryBlockAndPIPOpened()) return
        // Playing only counts when this streamable is the visible element and the player is
        // running. Example: another page visible but audio still playing gives false.
        val isCurrentlyPlaying = streamable.id == playerSharedViewModel.visibleElementId.value &&
            player.isPlaying()
        viewModel.wasPlayingBeforeOnPause = isCurrentlyPlaying
    }

    private fun setupAccessibilityListener() {
        // Added in onCreate and removed in onDetach, so the listener is registered for the whole
        // time the fragment is attached.
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.addTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    private fun removeAccessibilityListener() {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.removeTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    override fun onDetach() {
        // The accessibility listener is removed before super.onDetach while requireContext still
        // works. The back callback is removed after it.
        removeAccessibilityListener()
        super.onDetach()
        onBackPressedCallback.remove()
    }

    /**
     * Reading this creates the lazy scope. It is true when the scope has no parent, and then most
     * lifecycle hooks skip their work.
     */
    private val initializationSkipped get() = scope.parentScope == null

    override fun onProgressChanged(progress: Progress) {
        // Sends the current position on every progress tick, so the view model can move replay
        // events along with playback.
        viewModel.onEvent(ReplayViewModel.UiEvent.OnProceedReplayEventPosition(progress.current))
    }

    override fun onSeekToListener(newPosition: Int) {
        // The seek bar gives an Int position, which is widened to Long for both the player and the
        // reset event, so the two always get the same value.
        binding.videoPlayerView.seekTo(newPosition.toLong())
        viewModel.onEvent(ReplayViewModel.UiEvent.OnResetToReplayEventPosition(newPosition.toLong()))
    }
}
