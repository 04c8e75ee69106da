/*
 * Hosts one livestream inside a pager: it inflates a view binding, wires the title bar, chat,
 * shopping, poll, question, giveaway, heart and link widgets to a LiveViewModel, then draws each
 * LiveUiState and carries out each LiveUiAction that the view model emits. A StartLivestreamPlayer
 * action gets a LivestreamPlayer from the PlayerOrchestrator, initializes it, attaches its scene
 * view, joins the channel and reports the join result back to the view model. A
 * StopLivestreamPlayer action leaves the channel and destroys the player. The nullable player
 * reference, the start and transcription jobs and the binding are shared by these paths, and the
 * binding is only usable between onCreateView and onDestroyView. Every lifecycle hook returns
 * early when the DI scope has no parent, and compact story-block mode skips most interactive
 * widgets.
 */
package com.zendevia.player.pager.livestreamplayer.live

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.PlayerMode
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.openUrl
import com.zendevia.common.player.PlayerVersion
import com.zendevia.common.toggleKeepScreenOn
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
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
import com.zendevia.player.common.R
import com.zendevia.player.common.layoutManager.PreviousNextVideoLayoutManager
import com.zendevia.player.common.makeFullScreen
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.player.common.widget.mute.MuteToggleView
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentLiveV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiAction
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiState
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveViewModel
import com.zendevia.player.pager.livestreamplayer.internal.live.livestreamLiveScope
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input.ChatInputViewV2
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessageViewV2
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation.HeartViewV2
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventTrackingPayload
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.uikit.R as UikitResources
import com.zendevia.uikit.toPlayable
import com.zendevia.uikit.util.KeyboardUtils
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Also acts as the previous/next arrow listener, so arrow taps from the layout manager are
 * forwarded straight to the view model.
 */
class LiveFragmentV2 :
    ScopeAwareFragment(),
    PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {

    /**
     * Built lazily from streamableId, which is lateinit and assigned in onCreate, so nothing may
     * read scope (including initializationSkipped) before that assignment or the lateinit access
     * throws.
     */
    override val scope: DiScope by lazy { livestreamLiveScope(streamableId, PlayerVersion.V2) }
    /**
     * Each injected value below is resolved from scope through a delegate on first read, so a
     * missing binding fails at the first use site rather than at construction.
     */
    private val embedInstanceId: String by lazyInject("embedInstanceId")
    private val streamable: Streamable by lazyInject()
    internal val viewModel: LiveViewModel by lazyViewModel()
    private val playerSharedViewModel: PlayerSharedViewModel by lazyInject()
    private val playerOrchestrator: PlayerOrchestrator by lazyInject()
    /**
     * Qualified booleans that decide which title-bar controls are shown; they are read in
     * initTitleBar and updateSubtitleViewVisibility.
     */
    private val isMuteButtonVisible: Boolean by lazyInject("MUTE_BUTTON_VISIBILITY_QUALIFIER")
    private val isShowCaption: Boolean by lazyInject("PLAYER_SHOW_CAPTION")
    private val showSubtitle: Boolean by lazyInject("PLAYER_SHOW_SUBTITLE_QUALIFIER")
    private val isShowMoreButton: Boolean by lazyInject("PLAYER_SHOW_MORE_BUTTON")
    private val playerMode: PlayerMode by lazyInject()
    private val eventTracker: EventTracker by lazyInject()
    private val logger: LivestreamLogger by lazyInject()
    private val errorReporter: FwErrorReporter by lazyInject()
    private val subtitleHelper: SubtitleHelper by lazyInject()
    private val playId: String by lazyInject("playId")

    /**
     * Starts disabled so back presses go to the activity as usual; it is enabled when the shopping
     * overlay is shown or a product card is opened, and disabled again when the overlay is
     * dismissed, so only then does back go to the overlay.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            shoppingOverlay.backButtonPressed()
        }
    }

    /**
     * Muted before a player exists when a start action asks for it, and later handed to the mute
     * toggle together with the player.
     */
    private val audioStateObservable: AudioStateObservable by lazyInject()

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null getter below throws if read
     * outside that window.
     */
    private var _binding: FwLivestreamPlayerFragmentLiveV2Binding? = null
    internal val binding get() = _binding!!

    /**
     * These getters go through binding, so they share its validity window and must not be read
     * after onDestroyView.
     */
    private val livestreamPlayerView get() = binding.livestreamPlayerView
    private val shoppingOverlay: ShoppingOverlay get() = binding.shoppingOverlay
    private val subtitleToggle: SubtitleToggleView get() = binding.titleBar.subtitleToggle

    /**
     * The single in-flight start coroutine; a new start action cancels it before launching
     * another, so two starts never run side by side.
     */
    private var getPlayerJob: Job? = null
    /**
     * Null until the orchestrator returns a player; stopLivestreamPlayer and onDestroyView set it
     * back to null, and getLivestreamPlayer reuses it whenever it is not null.
     */
    private var livestreamPlayer: LivestreamPlayer? = null
    /**
     * Collects transcription for the current player; cancelled and cleared when the player is
     * stopped.
     */
    private var transcriptionJob: Job? = null

    /**
     * Assigned in initViews; the lastFeedItem collector and the accessibility listener both call
     * it, so it must exist before either runs.
     */
    internal lateinit var previousNextVideoLayoutManager: PreviousNextVideoLayoutManager

    private lateinit var streamableId: String

    /**
     * Taken from the scope in onViewCreated and released in onDestroyView.
     */
    private var keyboardUtils: KeyboardUtils? = null

    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider by lazyInject()
    /**
     * Asked again at every call instead of being cached, so each check sees the provider's current
     * answer.
     */
    private fun isInCompactStoryBlockView(): Boolean = storyBlockCompactStateProvider.isInCompactStoryBlockView()

    private val isSmallSizeInCompact: Boolean by lazyInject("STORY_BLOCK_IS_SMALL_SIZE_IN_COMPACT_QUALIFIER")
    /**
     * True only when the compact story-block view is active and the injected small-size flag is
     * also set; every size and padding choice below branches on this.
     */
    private fun isSmallSizeInCompactStoryBlock() = isInCompactStoryBlockView() && isSmallSizeInCompact

    /**
     * Reads the streamable id before super.onCreate so the lateinit id is already set if the lazy
     * scope is resolved there; a missing argument throws IllegalArgumentException with the given
     * message.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        streamableId = requireNotNull(
            arguments?.getString(STREAMABLE_ID_ARG),
        ) { "Cannot proceed without FeedElement id!" }
        super.onCreate(savedInstanceState)
        // Without a parent scope the fragment stays inert: no accessibility listener is registered
        // here, and the other hooks return the same way.
        if (initializationSkipped) return

        setupAccessibilityListener()
    }

    /**
     * The host context is cast to FragmentActivity, so hosting it elsewhere throws
     * ClassCastException; the back callback is registered here but stays disabled until the
     * shopping overlay turns it on.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as FragmentActivity).onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * The accessibility listener is removed through requireContext, so it runs first while the
     * fragment is still attached; the back callback is unregistered last.
     */
    override fun onDetach() {
        removeAccessibilityListener()
        super.onDetach()
        onBackPressedCallback.remove()
    }

    /**
     * Inflates the binding with an inflater built from the context, without the container, and
     * returns its root for the fragment manager to attach.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            FwLivestreamPlayerFragmentLiveV2Binding.inflate(
                LayoutInflater.from(context),
            )

        return binding.root
    }

    /**
     * Order matters here: keyboardUtils is resolved first, initViews then builds the layout
     * manager and widgets that the collectors use, the flows are collected next, and
     * viewModel.onViewCreated comes last so the collectors are already launched when it starts
     * emitting.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return

        val parametersHolder = ParametersHolder()
        // Unqualified lookup of KeyboardUtils; a missing binding throws IllegalStateException
        // instead of leaving the field null.
        val keyboardUtilsKey = createKey("", KeyboardUtils::class.java)
        keyboardUtils = scope.provideOrNull(keyboardUtilsKey, parametersHolder)
            ?: throw IllegalStateException("No value found for type ${KeyboardUtils::class.java}")

        initViews(binding)
        playerSharedViewModel.onUpdateFeedElementState()

        // All collectors run on the view lifecycle scope, so they stop when the view is destroyed
        // and start again with a new view.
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
            // collectLatest cancels the handling of an older item when a newer last-feed item
            // arrives.
            playerSharedViewModel.lastFeedItemFlow.collectLatest { lastFeedItem ->
                previousNextVideoLayoutManager.checkArrowsAndPlayerBehavior(lastFeedItem)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.visibleElementId.collect {
                handleVisibilityChanged(it)
            }
        }

        // Active streamers only reach the player when one exists and supports multiple hosts;
        // otherwise each update is dropped, which is why startLivestreamPlayer pushes the current
        // value once after initialization.
        viewModel.activeStreamers.onEach { streamers ->
            (livestreamPlayer as? LivestreamMultihostController)?.updateActiveStreamers(streamers)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.onViewCreated()
    }

    /**
     * Dispatches each action to the player or a widget; the branches form an if/else chain, so
     * exactly one branch runs per action and unknown actions are ignored.
     */
    internal fun handleUiAction(action: LiveUiAction) {
        if (action is LiveUiAction.StartLivestreamPlayer) {
            // Mute is applied to the shared audio state before the player is created, so the mute
            // toggle wired up later already sees the muted state.
            if (action.startMuted) {
                audioStateObservable.mute()
            }
            startLivestreamPlayer(action.providerInfo)
        } else if (action == LiveUiAction.StopLivestreamPlayer) {
            stopLivestreamPlayer()
        } else if (action is LiveUiAction.PrepareShopping) {
            shoppingOverlay.prepare(
                feedElement = streamable,
                products = action.products,
                parentLifecycle = lifecycle,
                fragmentManager = childFragmentManager,
            )
        } else if (action is LiveUiAction.RequestShoppingHydration) {
            // Compact story blocks have no shopping overlay, so hydration and product updates are
            // skipped there.
            if (isInCompactStoryBlockView()) return
            // Runs on the fragment lifecycle scope, not the view one; runCatching swallows any
            // failure, in which case the view model simply keeps the products it already had.
            lifecycleScope.launch {
                runCatching {
                    val hydratedProducts = shoppingOverlay.requestHydration(action.products)
                    viewModel.updateProducts(hydratedProducts)
                }
            }
        } else if (action is LiveUiAction.UpdateShoppingProducts) {
            if (isInCompactStoryBlockView()) return
            shoppingOverlay.updateProducts(action.products)
            // The overlay list and the highlighted-products strip both get the same list so the
            // two stay in step.
            binding.highlightProducts.handleProductsUpdate(action.products)
        } else if (action is LiveUiAction.HighlightProducts) {
            shoppingOverlay.highlightProduct(action.productIds)
        } else if (action is LiveUiAction.ShowShoppingOverlay) {
            shoppingOverlay.openProductList()
        } else if (action is LiveUiAction.ShowShoppingProductDetails) {
            shoppingOverlay.onProductCardClicked(action.product)
            // Opening a product's details turns on the back callback, so the next back press is
            // routed to the overlay.
            onBackPressedCallback.isEnabled = true
        } else if (action is LiveUiAction.SubtitleOpen) {
            subtitleToggle.onSubtitleChanged(true)
        } else if (action is LiveUiAction.SubtitleClose) {
            subtitleToggle.onSubtitleChanged(false)
        }
    }

    /**
     * Fires impression tracking only for this fragment's own element. Example: visible id "a"
     * equals streamable.id "a", the activity is only STARTED but in picture-in-picture, and a
     * playable is present, so all three events are sent.
     */
    internal fun handleVisibilityChanged(visibleElementId: String) {
        val isVisible = streamable.id == visibleElementId
        // The or short-circuits, so the picture-in-picture check (which needs an attached
        // activity) only runs when the activity is not at least RESUMED.
        val isResumed = activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
                || requireActivity().isInPictureInPictureMode
        // A null newest playable suppresses all tracking even when this element is visible.
        val feedItem = playerSharedViewModel.newestVisiblePlayable
        if (isVisible && isResumed && feedItem != null) {
            playerOrchestrator.onPlayerVideoImpression(feedItem)
            eventTracker.track(TrackingEvent.VisitorEvent.OnVideoImpression(feedItem, playId))
            eventTracker.track(TrackingEvent.VisitorEvent.OnVideoCreativeView(feedItem, playId))
        }
    }

    private fun initAnnouncement(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        binding.announcement.init()
    }

    /**
     * Chat is absent in compact story blocks; both text and emoji sends report the same view model
     * callback.
     */
    private fun initChatComponents(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        if (isInCompactStoryBlockView()) return
        binding.chatInput.init(
            onMessageSent = { viewModel.onChatMessageSent() },
            onEmojiSent = { viewModel.onChatMessageSent() },
        )
        binding.messageListView.init()
        binding.chatInput.setOnFocusChangeListener(object : ChatInputViewV2.OnFocusChangedListener {
            override fun onFocusChanged(hasFocus: Boolean) = viewModel.onChatInputFocusChanged(hasFocus)
        })
        binding.pinnedMessage.init()
    }

    /**
     * When the message list expands, the touch catcher is shown so the next tap outside can
     * collapse it again.
     */
    private fun initChatMessageView() {
        if (isInCompactStoryBlockView()) return
        binding.messageListView.onChatMessageStateChangeListener = (object :
            ChatMessageViewV2.ChatMessageUiStateChangeListener {
            override fun onExpandedStateChanged(isExpanded: Boolean) {
                if (isExpanded) {
                    binding.keyboardTouchCatcher.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Gives the close button the player as its livestream state source; it is called from
     * startLivestreamPlayer once a player exists, so each new player is rebound here.
     */
    private fun initCloseView(livestreamStateObservable: LivestreamStateObservable) =
        binding.titleBar.close.init(
            onCloseClickListener = { viewModel.onCloseClicked() },
            onFullscreenClickListener = {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnFullScreenClicked)
            },
            playbackSource = CloseView.PlaybackSource.Livestream(livestreamStateObservable),
        )

    /**
     * Lets a tap outside the chat input close the keyboard and collapse the message list; skipped
     * in compact mode.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun enableClosingKeyboardWhenTapOutsideInput() {
        if (isInCompactStoryBlockView()) return
        // On ACTION_DOWN the catcher clears input focus, collapses messages and hides itself, and
        // it returns false so it never consumes the touch.
        binding.keyboardTouchCatcher.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                binding.chatInput.clearInputFocus()
                binding.messageListView.collapseView()
                binding.keyboardTouchCatcher.visibility = View.GONE
            }
            return@setOnTouchListener false
        }

        // The catcher reappears whenever the keyboard opens, so it is only on screen while the
        // keyboard or the expanded list needs dismissing.
        keyboardUtils?.observerKeyboardStateChanges(requireActivity()) { isOpened ->
            if (isOpened) binding.keyboardTouchCatcher.visibility = View.VISIBLE
        }
    }

    /**
     * Sets up the enter button and its width; a showroom that needs an access code returns early,
     * and the gateway calls this again with isUnlocked true once the code is accepted.
     */
    private fun initEnterLivestreamView(
        binding: FwLivestreamPlayerFragmentLiveV2Binding,
        isUnlocked: Boolean = false,
    ) {
        val streamableV = streamable
        if (streamableV is ShowroomLivestream &&
            streamableV.requiresAccessCode &&
            !isUnlocked
        ) {
            return
        }
        binding.btnEnterLivestream.init(
            isSmallStoryblockInCompact = isSmallSizeInCompactStoryBlock(),
            onEnterClicked = { viewModel.onEnterLivestreamClicked() },
        )

        // Small compact story blocks get a content-wide button with no side margins; otherwise the
        // button stretches between margins the size of the previous/next arrows, width 0 meaning
        // match-constraint in ConstraintLayout.
        if (isSmallSizeInCompactStoryBlock()) {
            val layoutParams = binding.btnEnterLivestream.layoutParams
            val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
            when (marginLayoutParams) {
                is ConstraintLayout.LayoutParams -> {
                    marginLayoutParams.marginStart = 0
                    marginLayoutParams.marginEnd = 0
                    marginLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                else -> {
                    // Any layout params other than ConstraintLayout ones are left alone, although
                    // the button has already been initialized above.
                    return
                }
            }
            // Assigning the params back is what makes the view pick up the changed margins and
            // width.
            binding.btnEnterLivestream.layoutParams = marginLayoutParams
        } else {
            val layoutParams = binding.btnEnterLivestream.layoutParams
            val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
            when (marginLayoutParams) {
                is ConstraintLayout.LayoutParams -> {
                    val margin = resources.getDimensionPixelOffset(
                        R.dimen.fw_player_common__icon_next_prev_video_size,
                    )
                    marginLayoutParams.marginStart = margin
                    marginLayoutParams.marginEnd = margin
                    marginLayoutParams.width = 0
                }

                else -> {
                    return
                }
            }
            binding.btnEnterLivestream.layoutParams = marginLayoutParams
        }
    }

    /**
     * Sets up the giveaway panel; on launch it toggles between a collapsed layout pinned to the
     * parent and an expanded one stacked above the highlighted products.
     */
    private fun initGiveawayView(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        if (isInCompactStoryBlockView()) return
        binding.giveawayView.init(
            onLaunched = { isCollapsed ->
                val fragmentBinding = this@LiveFragmentV2.binding
                val pipAwareContainer = fragmentBinding.pipAwareContainer
                ConstraintSet().apply {
                    clone(pipAwareContainer)
                    if (isCollapsed) {
                        // Collapsing removes the giveaway from the top barrier so it no longer
                        // pushes the content above it, then pins both its edges to the parent.
                        val referencedIds = getReferencedIds(fragmentBinding.topBarrier.id).toMutableSet()
                        referencedIds.remove(fragmentBinding.giveawayView.id)
                        setReferencedIds(fragmentBinding.topBarrier.id, *referencedIds.toIntArray())
                        clear(fragmentBinding.giveawayView.id, ConstraintSet.TOP)
                        clear(fragmentBinding.giveawayView.id, ConstraintSet.BOTTOM)
                        connect(
                            fragmentBinding.giveawayView.id,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                        )
                        connect(
                            fragmentBinding.giveawayView.id,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                        )
                    } else {
                        // Expanding adds the id back to the barrier (the set keeps it from
                        // appearing twice) and anchors the panel's bottom to the top of the
                        // highlighted products.
                        val referencedIds = getReferencedIds(fragmentBinding.topBarrier.id).toMutableSet()
                        referencedIds.add(fragmentBinding.giveawayView.id)
                        setReferencedIds(fragmentBinding.topBarrier.id, *referencedIds.toIntArray())
                        clear(fragmentBinding.giveawayView.id, ConstraintSet.TOP)
                        clear(fragmentBinding.giveawayView.id, ConstraintSet.BOTTOM)
                        connect(
                            fragmentBinding.giveawayView.id,
                            ConstraintSet.BOTTOM,
                            fragmentBinding.highlightProducts.id,
                            ConstraintSet.TOP,
                        )
                    }
                    // Applying the cloned set rewrites the container's constraints in one step.
                    applyTo(pipAwareContainer)
                }
            },
            onVisibilityChanged = { isVisible ->
                viewModel.onGiveawayVisibilityChanged(isVisible)
            },
            onGiveawayTermsAndConditionsOpen = { url: String ->
                activity?.openUrl(
                    url = url,
                )
            },
            onGiveawayMiniVisible = GiveawayVisibilityListener(binding),
        )
        // Tapping the mini view collapses any visible question or poll before expanding the
        // giveaway, so one panel is expanded at a time.
        binding.giveawayMiniView.setOnClickListener {
            if (binding.questionView.isVisible) {
                binding.questionView.requestCollapse()
            }
            if (binding.pollMiniView.isVisible) {
                binding.pollView.requestCollapse()
            }
            binding.giveawayView.requestExpand()
        }
    }

    /**
     * Hearts are not shown in compact story blocks; the scene size is a fixed value passed to the
     * heart view as is.
     */
    private fun initHeart(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        if (isInCompactStoryBlockView()) return
        binding.heart.init(
            HeartViewV2.Params(
                sceneWidth = 200,
                sceneHeight = 500,
            ),
            onHeartSent = { viewModel.onHeartSent() },
        )
    }

    /**
     * Product clicks, impressions and highlights are all reported to the view model; impressions
     * go through the shopping event path tagged with this streamable.
     */
    private fun initHighlightedProducts(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        if (isInCompactStoryBlockView()) return
        binding.highlightProducts.init(
            onProductClick = { viewModel.onHighlightedProductClicked(it) },
            onProductImpression = {
                viewModel.onShoppingEvent(ShoppingEvent.HighLightProductCardImpression(it), streamable)
            },
            onProductsHighlight = { viewModel.onHighlightedProducts(it) },
        )
    }

    private fun initLinkView(binding: FwLivestreamPlayerFragmentLiveV2Binding) = binding.linkHeaderView.init(
        onLinkClick = { interactionId, prompt ->
            viewModel.onLinkInteractionClick(LinkEventTrackingPayload(interactionId, prompt))
        },
    )

    /**
     * Only a successful initialization attaches the scene view; both errors merely log or report,
     * and startLivestreamPlayer still goes on to join the channel afterwards.
     */
    private fun initLivestreamPlayer(livestreamPlayer: LivestreamPlayer) {
        when (val result = livestreamPlayer.initialize(playerMode)) {
            is LivestreamInitializationResult.Success -> {
                setupLivestreamPlayerView(result.livestreamView, null)
            }

            LivestreamInitializationResult.Error.WrongState -> {
                logger.w("Wrong Livestream state!")
            }

            is LivestreamInitializationResult.Error.EngineFailed -> {
                errorReporter.report(LivestreamError.EngineFailed)
                logger.e("Livestream engine initialization failed!", LogTarget.EXTERNAL)
            }
        }
    }

    /**
     * Gives the overlay this scope's id and sends its shopping events to the view model; its shown
     * and dismissed callbacks switch the back callback on and off.
     */
    private fun initShopping() {
        shoppingOverlay.setParentScopeId(scope.scopeId)
        shoppingOverlay.setOnShoppingEventListener { shoppingEvent ->
            viewModel.onShoppingEvent(shoppingEvent, feedElement = streamable)
        }
        shoppingOverlay.apply {
            setOnDismissListener { onBackPressedCallback.isEnabled = false }
            setOnShownListener { onBackPressedCallback.isEnabled = true }
        }
    }

    private fun initPausedView(binding: FwLivestreamPlayerFragmentLiveV2Binding) =
        binding.pausedView.init()

    private fun initPipAwareContainer() {
        if (isInCompactStoryBlockView()) return
        binding.pipAwareContainer.init(embedInstanceId = embedInstanceId)
    }

    /**
     * Same layout switching as the giveaway panel, except that the expanded poll is anchored above
     * the bottom container and the poll is not permanent.
     */
    private fun initPollView(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        if (isInCompactStoryBlockView()) return
        binding.pollView.init(
            isPermanent = false,
            onExpanded = { isCollapsed ->
                val fragmentBinding = this@LiveFragmentV2.binding
                val pipAwareContainer = fragmentBinding.pipAwareContainer
                ConstraintSet().apply {
                    clone(pipAwareContainer)
                    if (isCollapsed) {
                        val referencedIds = getReferencedIds(fragmentBinding.topBarrier.id).toMutableSet()
                        referencedIds.remove(fragmentBinding.pollView.id)
                        setReferencedIds(fragmentBinding.topBarrier.id, *referencedIds.toIntArray())
                        clear(fragmentBinding.pollView.id, ConstraintSet.TOP)
                        clear(fragmentBinding.pollView.id, ConstraintSet.BOTTOM)
                        connect(
                            fragmentBinding.pollView.id,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                        )
                        connect(
                            fragmentBinding.pollView.id,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                        )
                    } else {
                        val referencedIds = getReferencedIds(fragmentBinding.topBarrier.id).toMutableSet()
                        referencedIds.add(fragmentBinding.pollView.id)
                        setReferencedIds(fragmentBinding.topBarrier.id, *referencedIds.toIntArray())
                        clear(fragmentBinding.pollView.id, ConstraintSet.TOP)
                        clear(fragmentBinding.pollView.id, ConstraintSet.BOTTOM)
                        connect(
                            fragmentBinding.pollView.id,
                            ConstraintSet.BOTTOM,
                            fragmentBinding.bottomContainer.id,
                            ConstraintSet.TOP,
                        )
                    }
                    applyTo(pipAwareContainer)
                }
            },
            onVisibilityChanged = PollVisibilityListener(binding, this),
            onPollAnswered = { interactionId, optionId ->
                viewModel.onPollInteractionAnswered(interactionId, optionId)
            },
        )
        // Tapping the poll mini view collapses any visible question or giveaway first, keeping a
        // single panel expanded.
        binding.pollMiniView.setOnClickListener {
            if (binding.questionView.isVisible) {
                binding.questionView.requestCollapse()
            }
            if (binding.giveawayView.isVisible) {
                binding.giveawayView.requestCollapse()
            }
            binding.pollView.requestExpand()
        }
    }

    /**
     * The repeat-mode and talkback lambdas are evaluated whenever the manager calls them, so they
     * always give current values rather than those at setup.
     */
    private fun initPreviousNextVideoLayoutManager() {
        previousNextVideoLayoutManager =
            PreviousNextVideoLayoutManager(
                feedElementId = streamable.id,
                videoPlayerView = null,
                repeatMode = { playerSharedViewModel.repeatMode },
                isTalkbackEnabled = { requireContext().isTalkbackEnabled() },
                previousNextVideoLayoutBinding = binding.previousNextVideoLayout,
                onPreviousNextVideoClickListener = this,
            )
    }

    /**
     * Same layout switching as the poll; the barrier's ids are read once before the branch, and
     * collapsing the question also collapses a visible poll or giveaway.
     */
    private fun initQuestionView(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        if (isInCompactStoryBlockView()) return
        binding.questionView.init(
            onExpanded = { isCollapsed ->
                val fragmentBinding = this@LiveFragmentV2.binding
                val pipAwareContainer = fragmentBinding.pipAwareContainer
                ConstraintSet().apply {
                    clone(pipAwareContainer)
                    val referencedIds = getReferencedIds(fragmentBinding.topBarrier.id)
                    if (isCollapsed) {
                        val ids = referencedIds.toMutableSet()
                        ids.remove(fragmentBinding.questionView.id)
                        setReferencedIds(fragmentBinding.topBarrier.id, *ids.toIntArray())
                        clear(fragmentBinding.questionView.id, ConstraintSet.TOP)
                        clear(fragmentBinding.questionView.id, ConstraintSet.BOTTOM)
                        connect(
                            fragmentBinding.questionView.id,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                        )
                        connect(
                            fragmentBinding.questionView.id,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                        )
                    } else {
                        val ids = referencedIds.toMutableSet()
                        ids.add(fragmentBinding.questionView.id)
                        setReferencedIds(fragmentBinding.topBarrier.id, *ids.toIntArray())
                        clear(fragmentBinding.questionView.id, ConstraintSet.TOP)
                        clear(fragmentBinding.questionView.id, ConstraintSet.BOTTOM)
                        connect(
                            fragmentBinding.questionView.id,
                            ConstraintSet.BOTTOM,
                            fragmentBinding.bottomContainer.id,
                            ConstraintSet.TOP,
                        )
                    }
                    applyTo(pipAwareContainer)
                }
                if (isCollapsed) {
                    if (binding.pollView.isVisible) {
                        binding.pollView.requestCollapse()
                    }
                    if (binding.giveawayView.isVisible) {
                        binding.giveawayView.requestCollapse()
                    }
                }
            },
            onVisibilityChanged = QuestionVisibilityListener(binding, this),
            onQuestionAnswered = {
                viewModel.onQuestionInteractionAnswered(it)
            },
        )
        binding.questionMiniView.setOnClickListener {
            if (binding.pollView.isVisible) {
                binding.pollView.requestCollapse()
            }
            if (binding.giveawayView.isVisible) {
                binding.giveawayView.requestCollapse()
            }
            binding.questionView.requestExpand()
        }
    }

    /**
     * Only a showroom livestream that needs an access code gets the gateway; the unlock button
     * asks for full screen, a successful unlock sets up the enter button, and a false result asks
     * the view model to enter directly.
     */
    private fun initShowroomGatewayView(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        val streamableV = streamable
        if (streamableV !is ShowroomLivestream) return
        if (!streamableV.requiresAccessCode) return
        binding.showroomGatewayView.init(
            isInCompactStoryBlock = isInCompactStoryBlockView(),
            onUnlockClicked = {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnFullScreenClicked)
            },
            onUnlocked = {
                if (it) {
                    initEnterLivestreamView(
                        binding = binding,
                        isUnlocked = true,
                    )
                } else {
                    viewModel.onEnterLivestreamClicked()
                }
            },
        )
    }

    /**
     * Visibility flags come from the injected booleans; the caption uses INVISIBLE rather than
     * GONE so its space in the bar is kept.
     */
    private fun initTitleBar(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        binding.titleBar.muteToggle.isVisible = isMuteButtonVisible
        binding.titleBar.title.visibility =
            if (isShowCaption && !isSmallSizeInCompactStoryBlock()) View.VISIBLE else View.INVISIBLE
        binding.titleBar.title.setTitle(title = streamable.caption)
        binding.titleBar.more.isVisible = isShowMoreButton && !isSmallSizeInCompactStoryBlock()
        // Starts without the badge on the logo; renderUiState sets it up again on every state with
        // the badge shown only when the live badge is hidden.
        binding.titleBar.more.init(
            streamable.logo,
            showLogoWithBadge = false,
        )
        binding.titleBar.more.setOnClickListener {
            viewModel.onMoreClicked()
        }
        binding.titleBar.liveBadge.setBadgeType(LiveBadgeView.BadgeType.Live)
        binding.titleBar.viewerCount.init()
        binding.titleBar.subtitleToggle.init(subtitleHelper.liveCaptionState)
        // At this point no player exists yet, so the subtitle toggle starts hidden; it is
        // recomputed once a player has been obtained.
        updateSubtitleViewVisibility()
        binding.titleBar.subtitleToggle.setOnClickListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnCaptionClicked(streamable))
        }
        reverseAudioControls(binding)
        binding.titleBar.titleBarContainer.setPadding(
            resources.getDimensionPixelOffset(if (isSmallSizeInCompactStoryBlock()) UikitResources.dimen.fw__space_xxsmall else UikitResources.dimen.fw__space_small),
        )
        updateSize(binding.titleBar.muteToggle)
        updateSize(binding.titleBar.close)
    }

    /**
     * The layout manager is built first because later code and the accessibility listener depend
     * on it; the enter button is set up after the showroom gateway, whose unlock callback may set
     * it up again later.
     */
    private fun initViews(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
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
        initLinkView(binding)
        initGiveawayView(binding)
        initShowroomGatewayView(binding)
        initPausedView(binding)
        initEnterLivestreamView(binding)
        binding.shoppingBag.setOnSingleClick {
            viewModel.onShoppingBagClicked()
        }
        enableClosingKeyboardWhenTapOutsideInput()
    }

    /**
     * Maps one LiveUiState onto the widgets; it runs for every emitted state, so everything here
     * must be safe to repeat.
     */
    internal fun renderUiState(
        binding: FwLivestreamPlayerFragmentLiveV2Binding,
        uiState: LiveUiState,
    ) {
        binding.btnEnterLivestream.isVisible = uiState.isEnterBtnVisible
        binding.titleBar.viewerCount.isVisible =
            (uiState.isTitleVisible && !isSmallSizeInCompactStoryBlock())
        // The title shrinks to 14 when the viewer count row is shown and uses 16 otherwise; it is
        // skipped while detached from a context.
        context?.resources?.let { resources ->
            binding.titleBar.title.setTitleSize(
                unit = TypedValue.COMPLEX_UNIT_PX,
                size = resources.getDimension(
                    when {
                        uiState.isTitleVisible ->
                            UikitResources.dimen.fw__font_size_14

                        else ->
                            UikitResources.dimen.fw__font_size_16
                    },
                ),
            )
        }
        binding.heart.isVisible = uiState.isHeartVisible
        // The chat input uses INVISIBLE so the bottom row keeps its height when the input is
        // hidden.
        binding.chatInput.visibility = if (uiState.isChatInputVisible) View.VISIBLE else View.INVISIBLE
        binding.messageListView.isVisible = uiState.isChatMessagesVisible
        binding.pinnedMessage.isVisible = uiState.isPinnedMessageVisible
        binding.highlightProducts.isVisible = uiState.isHighlightedProductsVisible
        binding.pollView.isVisible = uiState.isPollVisible
        binding.questionView.isVisible = uiState.isQuestionVisible
        binding.linkHeaderView.isVisible = uiState.isLinkVisible
        binding.giveawayView.isVisible = uiState.isGiveawayVisible
        binding.shoppingBag.isVisible = uiState.isShoppingBagVisible
        binding.bottomButtonsContainer.isVisible = uiState.isBottomButtonsVisible
        this.binding.previousNextVideoLayout.root.isVisible = uiState.isSwipeAllowed
        binding.liveTranscriptionView.isVisible = uiState.isLiveCaptionVisible
        binding.titleBar.liveBadge.isVisible = uiState.isBadgeVisible
        // Small compact story blocks drop all padding around the live badge; otherwise it gets the
        // extra-small spacing on every side.
        if (isSmallSizeInCompactStoryBlock()) {
            binding.titleBar.liveBadge.setPadding(
                0,
                0,
                0,
                0,
            )
        } else {
            val padding =
                resources.getDimensionPixelOffset(UikitResources.dimen.fw__space_xsmall)

            binding.titleBar.liveBadge.setPadding(
                padding,
                padding,
                padding,
                padding,
            )
        }
        binding.titleBar.more.init(
            streamable.logo,
            showLogoWithBadge = !uiState.isBadgeVisible,
        )
        // The screen is kept on only while the state asks for it and an activity is present.
        activity?.toggleKeepScreenOn(
            uiState.keepScreenOn,
        )
    }

    /**
     * Small compact blocks use the small icon size for both width and height with
     * extra-extra-small padding, and other layouts use the large size with extra-small padding;
     * padding is applied even when the params aren't ConstraintLayout ones.
     */
    private fun updateSize(view: CloseView) {
        val layoutParams = view.layoutParams
        val constraintLayoutParams = layoutParams as? ConstraintLayout.LayoutParams
        if (isSmallSizeInCompactStoryBlock()) {
            val iconSize = view.resources.getDimensionPixelSize(
                UikitResources.dimen.fw__title_bar_icon_small_size,
            )
            val iconHeight = view.resources.getDimensionPixelSize(
                UikitResources.dimen.fw__title_bar_icon_small_size,
            )
            constraintLayoutParams?.apply {
                width = iconSize
                height = iconHeight
                view.layoutParams = this
            }
            val padding = view.resources.getDimensionPixelOffset(
                UikitResources.dimen.fw__space_xxsmall,
            )
            view.setPadding(padding)
        } else {
            val iconSize = view.resources.getDimensionPixelSize(
                UikitResources.dimen.fw__title_bar_large_icon_size,
            )
            val iconHeight = view.resources.getDimensionPixelSize(
                UikitResources.dimen.fw__title_bar_large_icon_size,
            )
            constraintLayoutParams?.apply {
                width = iconSize
                height = iconHeight
                view.layoutParams = this
            }
            val padding = view.resources.getDimensionPixelOffset(
                UikitResources.dimen.fw__space_xsmall,
            )
            view.setPadding(padding)
        }
    }

    /**
     * Same sizing rules as the CloseView overload, applied to the mute toggle.
     */
    private fun updateSize(view: MuteToggleView) {
        val layoutParams = view.layoutParams
        val constraintLayoutParams = layoutParams as? ConstraintLayout.LayoutParams
        if (isSmallSizeInCompactStoryBlock()) {
            val iconSize = view.resources.getDimensionPixelSize(
                UikitResources.dimen.fw__title_bar_icon_small_size,
            )
            val iconHeight = view.resources.getDimensionPixelSize(
                UikitResources.dimen.fw__title_bar_icon_small_size,
            )
            constraintLayoutParams?.apply {
                width = iconSize
                height = iconHeight
                view.layoutParams = this
            }
            val padding = view.resources.getDimensionPixelOffset(
                UikitResources.dimen.fw__space_xxsmall,
            )
            view.setPadding(padding)
        } else {
            val iconSize = view.resources.getDimensionPixelSize(
                UikitResources.dimen.fw__title_bar_large_icon_size,
            )
            val iconHeight = view.resources.getDimensionPixelSize(
                UikitResources.dimen.fw__title_bar_large_icon_size,
            )
            constraintLayoutParams?.apply {
                width = iconSize
                height = iconHeight
                view.layoutParams = this
            }
            val padding = view.resources.getDimensionPixelOffset(
                UikitResources.dimen.fw__space_xsmall,
            )
            view.setPadding(padding)
        }
    }

    /**
     * The qualified boolean must be bound in the scope, or this throws IllegalStateException; when
     * it is true the title bar is re-chained as live badge, mute toggle, subtitle toggle, close.
     */
    private fun reverseAudioControls(binding: FwLivestreamPlayerFragmentLiveV2Binding) {
        val parametersHolder = ParametersHolder()
        val key = createKey("PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER", Boolean::class.javaObjectType)
        val isReverseAudioControls = scope.provideOrNull(key, parametersHolder)
            ?: throw IllegalStateException("No value found for type ${Boolean::class.javaObjectType}")
        if (isReverseAudioControls) {
            val titleBarRoot = binding.titleBar.rootView
            ConstraintSet().apply {
                clone(titleBarRoot)
                // Old start and end links are cleared first so the new chain doesn't conflict with
                // the layout's default order.
                clear(binding.titleBar.muteToggle.id, ConstraintSet.START)
                clear(binding.titleBar.muteToggle.id, ConstraintSet.END)
                clear(binding.titleBar.subtitleToggle.id, ConstraintSet.START)
                clear(binding.titleBar.subtitleToggle.id, ConstraintSet.END)
                connect(
                    binding.titleBar.subtitleToggle.id,
                    ConstraintSet.END,
                    binding.titleBar.close.id,
                    ConstraintSet.START,
                )
                connect(
                    binding.titleBar.subtitleToggle.id,
                    ConstraintSet.START,
                    binding.titleBar.muteToggle.id,
                    ConstraintSet.END,
                )
                connect(
                    binding.titleBar.muteToggle.id,
                    ConstraintSet.END,
                    binding.titleBar.subtitleToggle.id,
                    ConstraintSet.START,
                )
                connect(
                    binding.titleBar.muteToggle.id,
                    ConstraintSet.START,
                    binding.titleBar.liveBadge.id,
                    ConstraintSet.END,
                )
                connect(
                    binding.titleBar.close.id,
                    ConstraintSet.START,
                    binding.titleBar.subtitleToggle.id,
                    ConstraintSet.END,
                )
                connect(
                    binding.titleBar.liveBadge.id,
                    ConstraintSet.END,
                    binding.titleBar.muteToggle.id,
                    ConstraintSet.START,
                )
                applyTo(titleBarRoot)
            }
        }
    }

    /**
     * Registered in onCreate and removed in onDetach, always with the same listener instance so
     * the removal matches.
     */
    private fun setupAccessibilityListener() {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.addTouchExplorationStateChangeListener(
            accessibilityStateChangeListener,
        )
    }

    private fun removeAccessibilityListener() {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.removeTouchExplorationStateChangeListener(
            accessibilityStateChangeListener,
        )
    }

    /**
     * The callback hops onto the view lifecycle scope and does nothing while there is no view; it
     * touches the lateinit layout manager.
     */
    private val accessibilityStateChangeListener =
        AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                previousNextVideoLayoutManager.setTalkbackMode(enabled)
            }
        }

    /**
     * Hides the progress indicator, adds the player's scene, shows the view, then clips the
     * container in fit mode or makes it full screen otherwise.
     */
    private fun setupLivestreamPlayerView(livestreamScene: View, debugText: String? = null) {
        livestreamPlayerView.hideProgress()
        livestreamPlayerView.addToScene(livestreamScene)
        livestreamPlayerView.setDebugText(debugText)
        livestreamPlayerView.visibility = View.VISIBLE
        if (playerMode == PlayerMode.FIT_MODE) {
            binding.container.clipToOutline = true
        } else {
            binding.container.makeFullScreen()
        }
    }

    /**
     * Starts the player on the view lifecycle scope, so leaving the view cancels the whole start
     * sequence.
     */
    private fun startLivestreamPlayer(providerInfo: LivestreamProviderInfo) {
        getPlayerJob?.cancel()
        getPlayerJob = viewLifecycleOwner.lifecycleScope.launch {
            // Reuses an existing player; if the factory failed, the field stays null and the
            // launch returns below.
            getLivestreamPlayer(providerInfo)

            val livestreamPlayer = livestreamPlayer ?: return@launch

            // A player that is already streaming or initializing is left alone, so a repeated
            // start action neither initializes nor joins twice.
            if (livestreamPlayer.isStreaming() || livestreamPlayer.isInitializing()) return@launch

            // Players that need a playback URL refuse to start without one; this is reported and
            // logged externally.
            if (livestreamPlayer.isPlaybackUrlValidationRequired && streamable.playbackUrl == null) {
                logger.e("Invalid Livestream playback url!", LogTarget.EXTERNAL)
                errorReporter.report(LivestreamError.InvalidPlaybackUrl)
                return@launch
            }

            // Recomputed now that the player type is known, since the toggle depends on it
            // supporting multiple hosts.
            updateSubtitleViewVisibility()

            initCloseView(livestreamPlayer)
            initLivestreamPlayer(livestreamPlayer)
            (livestreamPlayer as? LivestreamMultihostController)?.updateActiveStreamers(viewModel.activeStreamers.value)
            transcriptionJob = viewLifecycleOwner.lifecycleScope.launch {
                collectTranscription(livestreamPlayer, this@LiveFragmentV2)
            }
            binding.titleBar.muteToggle.init(livestreamPlayer, streamable.toPlayable(), audioStateObservable)
            // Success and every join error are passed to the view model, which decides what
            // follows.
            when (val result = livestreamPlayer.joinChannel()) {
                is LivestreamJoinChannelResult.Success -> {
                    viewModel.onLivestreamStarted()
                }

                LivestreamJoinChannelResult.Error.WrongState,
                LivestreamJoinChannelResult.Error.ErrorJoining,
                LivestreamJoinChannelResult.Error.AlreadyJoined,
                -> {
                    viewModel.onLivestreamStartFailed(result)
                }
            }
        }
    }

    /**
     * Returns without changes when there is no player or it never finished initializing; in that
     * case both the reference and the transcription job are kept.
     */
    private fun stopLivestreamPlayer() {
        val livestreamPlayer = livestreamPlayer ?: return
        if (livestreamPlayer.isInitialized().not()) return

        when (val result = livestreamPlayer.leaveChannel()) {
            // Leaving and not having joined both lead to the scene being cleared and the player
            // destroyed.
            LivestreamLeaveChannelResult.Success,
            LivestreamLeaveChannelResult.Error.NotJoined,
            -> {
                livestreamPlayerView.clearScene()
                livestreamPlayer.destroy()
            }

            // A wrong-state leave keeps the player alive, but the reference is still dropped
            // below.
            LivestreamLeaveChannelResult.Error.WrongState -> {
                // no-op
            }
        }
        transcriptionJob?.cancel()
        transcriptionJob = null
        this.livestreamPlayer = null
    }

    /**
     * No-op while a player is held, so the provider info of a later start is ignored until the
     * player is cleared; any factory error leaves the field null.
     */
    private suspend fun getLivestreamPlayer(newProviderInfo: LivestreamProviderInfo) {
        if (livestreamPlayer != null) return

        val livestreamPlayerResult = playerOrchestrator.getLivestreamPlayer(
            streamableId = streamable.id,
            providerInfo = newProviderInfo,
            playbackUrl = streamable.playbackUrl,
        )

        when (livestreamPlayerResult) {
            is LivestreamPlayerFactoryResult.Success -> {
                livestreamPlayer = livestreamPlayerResult.livestreamPlayer
            }

            LivestreamPlayerFactoryResult.Error.MissingModule -> {
                errorReporter.report(LivestreamError.MissingLivestreamInitializer)
                logger.e("Livestream module is missing!", LogTarget.EXTERNAL)
            }

            LivestreamPlayerFactoryResult.Error.UnknownPayload,
            LivestreamPlayerFactoryResult.Error.InvalidPayload,
            LivestreamPlayerFactoryResult.Error.FetchSettingsError,
            LivestreamPlayerFactoryResult.Error.InvalidPlaybackUrl,
            -> {
                logger.w("Error initializing livestream! $livestreamPlayerResult")
            }
        }
    }

    /**
     * Visible only when subtitles are enabled, the provider is AGORA and the current player
     * supports multiple hosts; with no player it is always hidden.
     */
    private fun updateSubtitleViewVisibility() {
        binding.titleBar.subtitleToggle.isVisible =
            (
                showSubtitle &&
                    streamable.providerInfo.name == LivestreamProvider.AGORA &&
                    livestreamPlayer is LivestreamMultihostController
                )
    }

    override fun onNextVideoClicked() {
        viewModel.onNextClicked()
    }

    override fun onPreviousVideoClicked() {
        viewModel.onPreviousClicked()
    }

    override fun onStart() {
        super.onStart()
        if (initializationSkipped) return
        viewModel.onStart()
    }

    /**
     * Compact story blocks report stopped on pause and full players on stop, so exactly one of
     * these two hooks calls onStopped in each cycle.
     */
    override fun onPause() {
        super.onPause()
        if (initializationSkipped) return
        if (isInCompactStoryBlockView()) viewModel.onStopped()
    }

    override fun onStop() {
        super.onStop()
        if (initializationSkipped) return
        if (!isInCompactStoryBlockView()) viewModel.onStopped()
    }

    override fun onDestroyView() {
        // Destroys the player together with the view and drops the reference, so a new start
        // creates a fresh player.
        livestreamPlayer?.destroy()
        livestreamPlayer = null
        // Widgets are released before _binding is cleared because they are reached through the
        // binding.
        binding.liveTranscriptionView.destroy()
        keyboardUtils?.destroy()
        shoppingOverlay.destroy()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Each read goes through scope, so the first read creates the lazy scope.
     */
    private val initializationSkipped: Boolean get() = scope.parentScope == null

    companion object {
        private const val STREAMABLE_ID_ARG = "STREAMABLE_ID_ARG"

        /**
         * Both ids are stored in the arguments bundle, which the fragment manager restores when it
         * recreates the fragment.
         */
        fun newInstance(parentScopeId: String, streamableId: String): LiveFragmentV2 = LiveFragmentV2().apply {
            arguments = Bundle().apply {
                putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                putString(STREAMABLE_ID_ARG, streamableId)
            }
        }
    }
}
