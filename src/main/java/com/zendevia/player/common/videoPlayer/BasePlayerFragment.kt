/*
 * Base fragment for one feed video. Subclasses supply the views, the player and the feed element,
 * and this class wires them to the injected shared view model and story block services.
 * onViewCreated sets the resize mode, initialises the widgets and the previous/next arrow manager,
 * then subscribes to the shared view model's last-feed-item and visible-element flows. Visibility
 * changes and the pause and stop callbacks decide whether the video view plays or pauses. Every
 * lifecycle override returns early when the DI scope has no parent scope. The touch-exploration
 * listener added in onViewCreated is removed in onDetach.
 */
package com.zendevia.player.common.videoPlayer

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.PlayerMode
import com.zendevia.common.ResizeMode
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.lazyInject
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.layoutManager.PreviousNextVideoLayoutManager
import com.zendevia.player.common.makeFullScreen
import com.zendevia.player.common.pip.PipAwareConstraintLayout
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.widget.TalkbackSupport
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.more.MoreView
import com.zendevia.player.common.widget.mute.MuteToggleView
import com.zendevia.player.common.widget.playpause.PlayInteractionTrackingViewModel
import com.zendevia.player.common.widget.playpause.PlayPauseController
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.player.Player
import com.zendevia.uikit.toPlayable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * As the arrow click listener, it turns previous/next taps into shared view model events carrying
 * this element's playable and playId.
 */
abstract class BasePlayerFragment :
    ScopeAwareFragment(),
    PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {
    abstract val feedElement: FeedElement

    abstract val videoTitle: String
    /**
     * Must be assigned before onViewCreated when playPauseController is non-null, because
     * setupWidgets passes it to the controller's init.
     */
    lateinit var videoCaption: String


    abstract val container: ConstraintLayout

    abstract val videoPlayerView: VideoPlayerView
    abstract val player: Player
    abstract val playId: String
    /**
     * Set when playback ends and cleared when a compact story block replay seeks back to 0, so a
     * press after the end restarts from the beginning.
     */
    private var isVideoEnded = false

    abstract val muteToggle: MuteToggleView

    /**
     * When null, no click-to-toggle listener is set on the video view and playback tracking is not
     * registered.
     */
    abstract val playPauseController: PlayPauseController?

    internal abstract val btnMore: MoreView

    abstract val closeView: CloseView
    abstract val pipAwareConstraintLayout: PipAwareConstraintLayout?
    val embedInstanceId: String by lazyInject("embedInstanceId")
    internal val playerOrchestrator: PlayerOrchestrator by lazyInject()
    val playerSharedViewModel: PlayerSharedViewModel by lazyInject()
    private val playTrackingViewModel: PlayInteractionTrackingViewModel by lazyViewModel()
    private val playerMode: PlayerMode by lazyInject()

    /**
     * Assigned in initPreviousNextVideoLayoutManager. The last-feed-item collector and the
     * accessibility listener read it, so onViewCreated creates it before starting either one.
     */
    internal lateinit var previousNextVideoLayoutManager: PreviousNextVideoLayoutManager

    abstract val previousNextPreviousVideoBinding: FwPlayerCommonNextPreviousVideoBinding

    private val isMuteButtonVisible: Boolean by lazyInject("MUTE_BUTTON_VISIBILITY_QUALIFIER")

    private val isShowCaption: Boolean by lazyInject("PLAYER_SHOW_CAPTION")

    abstract val titleView: TitleView

    internal abstract val subtitleToggle: SubtitleToggleView

    val storyBlockObservable by lazyInject<StoryBlockObservable>()
    private val storyBlockCommander by lazyInject<StoryBlockCommander>()
    private val audioStateObservable by lazyInject<AudioStateObservable>()

    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider by lazyInject()

    private val enableAutoPauseInStoryBlock by lazyInject<Boolean>("STORY_BLOCK_ENABLE_AUTO_PAUSE_QUALIFIER")

    /**
     * Launches on the view lifecycle scope, so nothing runs when the fragment has no view at that
     * moment.
     */
    private val accessibilityStateChangeListener =
        AccessibilityManager.TouchExplorationStateChangeListener { isAccessibilityEnabled ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                val isTalkbackEnabledValue = requireContext().isTalkbackEnabled()

                // The mode changes only when the touch-exploration flag and the TalkBack check
                // agree. If one is on and the other off, the current mode stays as it is.
                if (isAccessibilityEnabled && isTalkbackEnabledValue) {
                    playPauseController?.let { controller ->
                        (controller as? TalkbackSupport)?.setTalkbackMode(true)
                    }
                    previousNextVideoLayoutManager.setTalkbackMode(true)
                } else if (!isAccessibilityEnabled && !isTalkbackEnabledValue) {
                    playPauseController?.let { controller ->
                        (controller as? TalkbackSupport)?.setTalkbackMode(false)
                    }
                    previousNextVideoLayoutManager.setTalkbackMode(false)
                }
            }
        }

    fun isInCompactViewStoryBlock(): Boolean {
        return false
    }

    /**
     * True when the DI scope has no parent. Each lifecycle override then returns right after its
     * super call, so widgets, listeners and flows are never set up.
     */
    private val initializationSkipped: Boolean
        get() = scope.parentScope == null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return
        setupPlayerMode()
        setupWidgets()
        // Runs after setupWidgets and before the arrow manager is created.
        playerSharedViewModel.onUpdateFeedElementState()
        initPreviousNextVideoLayoutManager()
        initPipAwareConstraintLayout()
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished arrow check when a newer last feed item arrives.
            playerSharedViewModel.lastFeedItemFlow.collectLatest {
                previousNextVideoLayoutManager.checkArrowsAndPlayerBehavior(it)
            }
        }
        setupAccessibilityListener()
        // Dispatched (not immediate), so the first visibility reaches onVisibilityChanged once the
        // subclasses' onViewCreated has set up what their overrides read (view model, widgets).
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            playerSharedViewModel.visibleElementId
                .collect {
                    onVisibilityChanged(feedElement.id == it)
                }
        }
    }

    override fun onPause() {
        super.onPause()
        if (initializationSkipped) return

        // In picture-in-picture mode the activity pauses but the video keeps playing. onStop still
        // pauses it once the window is no longer shown.
        if (!requireActivity().isInPictureInPictureMode) {
            videoPlayerView.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        if (initializationSkipped) return

        videoPlayerView.pause()
    }

    override fun onPreviousVideoClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnPrevClicked(feedElement.toPlayable(), playId)
        )
    }

    override fun onNextVideoClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnNextClicked(feedElement.toPlayable(), playId)
        )
    }

    private fun initPreviousNextVideoLayoutManager() {
        // Repeat mode and TalkBack state are passed as lambdas, so the manager reads their current
        // values on each use rather than the values at construction.
        previousNextVideoLayoutManager =
            PreviousNextVideoLayoutManager(
                feedElement.id,
                videoPlayerView,
                { playerSharedViewModel.repeatMode },
                { requireContext().isTalkbackEnabled() },
                previousNextPreviousVideoBinding,
                this
            )
    }

    private fun initPipAwareConstraintLayout() {
        pipAwareConstraintLayout?.init(embedInstanceId)
    }

    private fun setupAccessibilityListener() {
        val touchExplorationStateChangeListener = this.accessibilityStateChangeListener
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationStateChangeListener)
    }

    private fun removeAccessibilityListener() {
        val touchExplorationStateChangeListener = this.accessibilityStateChangeListener
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.removeTouchExplorationStateChangeListener(
            touchExplorationStateChangeListener
        )
    }

    override fun onDetach() {
        // Removed before super.onDetach while the fragment still has a context, because
        // requireContext throws when there is none.
        removeAccessibilityListener()
        super.onDetach()
    }

    private fun setupPlayerMode() {
        // FIT_MODE fits the video and clips the container to its outline. Any other mode zooms the
        // video and makes the container full screen.
        if (playerMode == PlayerMode.FIT_MODE) {
            videoPlayerView.init(scope.scopeId, player, ResizeMode.FIT)
            container.clipToOutline = true
        } else {
            videoPlayerView.init(scope.scopeId, player, ResizeMode.ZOOM)
            container.makeFullScreen()
        }
    }

    private fun setupWidgets() {
        muteToggle.visibility = if (isMuteButtonVisible) View.VISIBLE else View.GONE
        // The mute toggle is hidden with GONE and left uninitialised when the injected flag is
        // false.
        if (isMuteButtonVisible) muteToggle.init(
            player,
            feedElement.toPlayable(),
            audioStateObservable
        )
        playPauseController?.init(
            playbackController = player,
            playable = feedElement.toPlayable(),
            caption = videoCaption,
            storyBlockCommander = storyBlockCommander
        ) {
            // When the controller invokes this callback in a compact story block with auto-pause
            // enabled and the video has ended, it rewinds to 0 and clears the flag. For example,
            // after the last item ends, the next press plays it from the start instead of from its
            // end.
            if (storyBlockCompactStateProvider.isInCompactStoryBlockView() && enableAutoPauseInStoryBlock && isVideoEnded) {
                isVideoEnded = false
                player.seekTo(0)
            }
        }

        playPauseController?.run {
            playTrackingViewModel.registerPlaybackLifeCycle(player)
            // The order is: analytics event, then an optional rewind, then play/pause toggle, then
            // notifying the story block commander of a user play.
            videoPlayerView.setOnClickListener {
                playTrackingViewModel.makeAnalyticsEventAndCallback(
                    player,
                    feedElement.toPlayable(),
                    playId
                )
                // When it is in compact view story block, user interacts with the last item in story block order to play again
                if (storyBlockCompactStateProvider.isInCompactStoryBlockView() && enableAutoPauseInStoryBlock && isVideoEnded) {
                    isVideoEnded = false
                    player.seekTo(0)
                }
                videoPlayerView.playPause()
                storyBlockCommander.onUserPlayVideo()
            }
        }
        // The video view is hidden from accessibility services, so TalkBack users reach playback
        // through the controller instead.
        videoPlayerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        videoPlayerView.setOnPlaybackEndedListener {
            // Set even when TalkBack is on and no ended event is sent, so the replay rewind still
            // applies.
            isVideoEnded = true
            // Playback-ended event is only sent when TalkBack is off
            if (!context.isTalkbackEnabled()) {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnVideoPlaybackEnded(feedElement))
            }
        }

        btnMore.apply {
            init(feedElement.logo)
            setOnClickListener {
                playerSharedViewModel.onEvent(
                    PlayerSharedViewModel.UiEvent.OnMoreClicked(
                        feedElement
                    )
                )
            }
        }

        closeView.init(
            onCloseClickListener = {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnCloseClicked)
                playerSharedViewModel.trackCloseFullScreenEvent(
                    feedElement.toPlayable(),
                    playId
                )
            },
            onFullscreenClickListener = {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnFullScreenClicked)
                playerSharedViewModel.trackEnterFullScreenEvent(
                    feedElement.toPlayable(),
                    playId
                )
            },
            onPipClickListener = {
                playerSharedViewModel.trackCloseFullScreenEvent(
                    feedElement.toPlayable(),
                    playId
                )
            },
            playbackSource = CloseView.PlaybackSource.Video(player)
        )

        // INVISIBLE keeps the title's layout space when captions are off, whereas GONE would
        // collapse it.
        titleView.visibility = if (isShowCaption) View.VISIBLE else View.INVISIBLE
        titleView.setTitle(videoTitle)
    }

    /**
     * Compares against the current value of the visible-element flow, not against the last value
     * this fragment collected.
     */
    fun isCurrentFragmentVisible(): Boolean {
        return feedElement.id == playerSharedViewModel.visibleElementId.value
    }

    /**
     * Open so subclasses can add behaviour. The activity counts as foreground when it is at least
     * RESUMED or in picture-in-picture. For example, a paused activity showing in PiP gives true,
     * so a visible element can keep playing.
     */
    open fun onVisibilityChanged(isVisible: Boolean) {
        val isActivityInForeground =
            activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true ||
                requireActivity().isInPictureInPictureMode

        videoPlayerView.onVisibilityChanged(
            isVisible,
            isActivityInForeground,
            playerSharedViewModel.newestVisiblePlayable
        )
    }

    /**
     * Returns early when a story block is in PiP, which leaves the previously stored value
     * untouched.
     */
    fun calculatePlayingState(autoPlayVideoViewModel: AutoPlayVideoViewModel) {
        if (autoPlayVideoViewModel.isStoryBlockAndPIPOpened()) return

        // True only if this element is the visible one and the player is playing at this call. A
        // playing but off-screen fragment records false.
        autoPlayVideoViewModel.wasPlayingBeforeOnPause =
            isCurrentFragmentVisible() && player.isPlaying()
    }
}
