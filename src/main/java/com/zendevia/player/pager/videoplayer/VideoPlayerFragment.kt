/*
 * Plays one video inside a pager, taking its DI scope from the video id and loading the Video from
 * PlayerFeedElementRepository in onCreate. onViewCreated builds a view model keyed by the scope,
 * wires the CTA, question, poll, caption and ad views, builds a TalkBack traversal chain and
 * starts two collectors. Actions from the view model drive VideoPlayerView directly, while actions
 * from the shared player view model are mostly routed back into the view model. When the scope has
 * no parent, the lifecycle overrides return early and skip all setup.
 */
package com.zendevia.player.pager.videoplayer

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Video
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.common.product.Product
import com.zendevia.common.secondsToMillis
import com.zendevia.common.video.Badge
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.inject
import com.zendevia.di.scope.lazyInject
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.getVideoId
import com.zendevia.player.common.pip.PipAwareConstraintLayout
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.videoPlayer.BaseShoppableVideoPlayerFragment
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.more.MoreView
import com.zendevia.player.common.widget.mute.MuteToggleView
import com.zendevia.player.common.widget.playpause.PlayPauseController
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.pager.videoplayer.databinding.FwVideoPlayerVideoPlayerFragmentBinding
import com.zendevia.player.pager.videoplayer.internal.VideoPlayerViewModel
import com.zendevia.player.pager.videoplayer.internal.VideoPlayerViewModel.Action
import com.zendevia.player.player.Player
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.shopping.view.productcards.ProductCardsView
import kotlinx.coroutines.launch

class VideoPlayerFragment : BaseShoppableVideoPlayerFragment() {

    /**
     * Built on first read of `scope`, from the id returned by getVideoId(), so every fragment has
     * a scope tied to its video.
     */
    private val scopeDelegate = lazy {
        videoPlayerFeatureScope(getVideoId())
    }
    /**
     * Each injected value is read through `.value` in the matching getter below, so it resolves
     * the first time that property is read, not when the fragment is built.
     */
    private val playIdDelegate = lazyInject<String>("playId")
    private val isPlayPauseButtonVisibleDelegate = lazyInject<Boolean>("PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER")
    private val subtitleHelperDelegate = lazyInject<SubtitleHelper>()
    private val isShowFullscreenIconDelegate = lazyInject<Boolean>("STORY_BLOCK_IS_SHOW_FULL_SCREEN_ICON_QUALIFIER")
    private val reverseAudioControlsDelegate = lazyInject<Boolean>("PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER")
    private val storyBlockCompactStateProviderDelegate = lazyInject<StoryBlockCompactStateProvider>()
    /**
     * Created on first read of `player` from video.id and videoPlayerView, so it must not be read
     * before onCreate sets `video` and onCreateView inflates the binding.
     */
    private val playerDelegate = lazy { playerOrchestrator.getNewRegularPlayer(video.id, videoPlayerView) }

    /**
     * Set only in onCreate, and never set when initializationSkipped is true. feedElement,
     * getFeedElementId, getProducts and videoTitle then throw an uninitialized-property error if
     * read.
     */
    private lateinit var video: Video

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding: FwVideoPlayerVideoPlayerFragmentBinding
        get() = _binding!!

    /**
     * True when the scope has no parent scope. The lifecycle overrides below use it to return
     * before touching video, viewModel or the player.
     */
    private val initializationSkipped: Boolean
        get() = scope.parentScope == null

    private val reverseAudioControls: Boolean
        get() = reverseAudioControlsDelegate.value

    private val spacer: View
        get() = binding.titleBar.spacer

    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider
        get() = storyBlockCompactStateProviderDelegate.value

    private var _binding: FwVideoPlayerVideoPlayerFragmentBinding? = null
    private val subtitleHelper: SubtitleHelper
        get() = subtitleHelperDelegate.value

    private val isPlayPauseButtonVisible: Boolean
        get() = isPlayPauseButtonVisibleDelegate.value

    private val isShowFullscreenIcon: Boolean
        get() = isShowFullscreenIconDelegate.value

    override val playId: String
        get() = playIdDelegate.value

    override val scope: DiScope
        get() = scopeDelegate.value

    override val feedElement: FeedElement
        get() = video

    /**
     * Is null when the injected flag hides the play/pause button, so callers get no controller in
     * that case.
     */
    override val playPauseController: PlayPauseController?
        get() = if (isPlayPauseButtonVisible) binding.btnPlayPause else null

    override fun getFeedElementId(): String = video.id

    override val btnMore: MoreView
        get() = binding.titleBar.more

    override val container: ConstraintLayout
        get() = binding.container

    override val videoPlayerView: VideoPlayerView
        get() = binding.videoPlayerView

    override val pipAwareConstraintLayout: PipAwareConstraintLayout
        get() = binding.pipAwareContainer

    override val previousNextPreviousVideoBinding: FwPlayerCommonNextPreviousVideoBinding
        get() = binding.previousNextVideoLayout

    override val subtitleToggle: SubtitleToggleView
        get() = binding.titleBar.subtitleToggle

    override val titleView: TitleView
        get() = binding.titleBar.title

    override val player: Player
        get() = playerDelegate.value

    override val shoppingOverlay: ShoppingOverlay
        get() = binding.shoppingOverlay

    override fun getProducts(): List<Product> = video.products

    override val productCardsView: ProductCardsView
        get() = binding.productCardsView

    override val videoTitle: String
        get() = video.caption

    override val muteToggle: MuteToggleView
        get() = binding.titleBar.muteToggle

    override val closeView: CloseView
        get() = binding.titleBar.close

    private lateinit var viewModel: VideoPlayerViewModel

    /**
     * Orientation changes go to the product cards and question view after the base class has
     * handled them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        productCardsView.onScreenOrientationChanged(newConfig)
        binding.questionView.onScreenOrientationChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here leaves `video` and videoCaption unset, which is why the later lifecycle
        // methods check the same flag.
        if (initializationSkipped) return

        // The cast assumes the element stored under this id is a Video; any other FeedElement type
        // throws ClassCastException here.
        video = inject<PlayerFeedElementRepository>().getFeedElementById(getVideoId()) as Video

        videoCaption = video.caption
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves attaching the root view to the fragment
        // framework.
        _binding = FwVideoPlayerVideoPlayerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player view is stopped and then released before the binding is dropped; after
        // `_binding = null`, any read of `binding` throws.
        if (initializationSkipped) return
        videoPlayerView.stop()
        videoPlayerView.release()
        _binding = null
    }

    override fun onPause() {
        // In the skipped case, super.onPause still runs, so only the view model step is left out.
        if (initializationSkipped) return super.onPause()
        // Playing state is recorded through the view model before the base pause handling runs.
        calculatePlayingState(viewModel)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) return
        // The view model decides whether to resume from whether this page is currently visible.
        viewModel.onResumed(isCurrentFragmentVisible())
    }

    override fun onShoppingClosed() {
        super.onShoppingClosed()
        viewModel.onShoppingClosed()
    }

    override fun onShoppingOpen() {
        super.onShoppingOpen()
        viewModel.onShoppingOpen()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (initializationSkipped) return

        // The view model is kept per DI scope, so its key carries the scope id
        val key = createKey("", VideoPlayerViewModel::class.java)
        // The factory receives the loaded video as its only parameter.
        val factory = summonFactory(key, ParametersHolder(listOf(DiParameter(video))))
        // The cast assumes summonFactory returns a ViewModelProvider.Factory. Using scope.scopeId
        // in the key gives each scope its own instance in this fragment's store.
        viewModel = ViewModelProvider(this, factory as ViewModelProvider.Factory)
            .get(key.getViewModelKey(scope.scopeId), VideoPlayerViewModel::class.java)

        // The CTA gets the video duration as the result of secondsToMillis on the stored seconds
        // value.
        binding.ctaButton.onViewCreated(video.duration.secondsToMillis())
        binding.ctaButton.visibility = View.VISIBLE

        initQuestionView(binding)
        binding.questionView.visibility = View.VISIBLE
        initPollView(binding)
        binding.pollView.visibility = View.VISIBLE
        initCaptionView(binding)

        // GONE removes the button from the layout; setupAccessibility later checks this visibility
        // to decide whether it joins the traversal chain.
        btnMore.visibility = if (inject<Boolean>("PLAYER_SHOW_MORE_BUTTON")) View.VISIBLE else View.GONE

        // The ad badge is initialized only for videos whose badge is AD, using this fragment's
        // scope as its parent.
        if (video.badge == Badge.AD) {
            binding.adBadge.init(parentScopeId = scope.scopeId)
        }
        // This must run after initCaptionView and the more-button step, because it reads the
        // visibility of the subtitle toggle and the more button.
        setupAccessibility()
        subscribeToActions()
        subscribeToSharedViewModelActions()
        // The view model is notified only after both collectors are launched, so they are already
        // collecting when it reacts.
        viewModel.onViewCreated()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (initializationSkipped) return
        // The view model is told of every change, but the poll view is asked to expand only when
        // the page becomes visible.
        viewModel.onVisibilityChanged(isVisible)
        if (isVisible) {
            binding.pollView.requestExpand()
        }
    }

    /**
     * Binds the subtitle view to the player view as its subtitle source, applies the injected
     * colors and, when requested, reorders the audio controls. It then sets the subtitle toggle's
     * initial state and visibility.
     */
    private fun initCaptionView(binding: FwVideoPlayerVideoPlayerFragmentBinding) {
        val isSubtitleEnabled = inject<Boolean>("PLAYER_SHOW_SUBTITLE_QUALIFIER")
        val textColor = inject<Int>("PLAYER_SUBTITLE_TEXT_COLOR_QUALIFIER")
        val backgroundColor = inject<Int>("PLAYER_SUBTITLE_BACKGROUND_COLOR_QUALIFIER")
        binding.subtitleView.init(subtitleObservable = binding.videoPlayerView, isEnabled = isSubtitleEnabled)
        binding.subtitleView.setSubtitleColors(textColor, backgroundColor)
        // Reversed mode clears the old horizontal links and builds the chain title, mute,
        // subtitle, spacer from start to end. Each pair is linked in both directions so the views
        // form a ConstraintLayout chain.
        if (reverseAudioControls) {
            val layout = binding.titleBar.root
            ConstraintSet().apply {
                clone(layout)
                clear(muteToggle.id, START)
                clear(muteToggle.id, END)
                clear(subtitleToggle.id, START)
                clear(subtitleToggle.id, END)
                clear(titleView.id, END)
                connect(subtitleToggle.id, END, spacer.id, START)
                connect(subtitleToggle.id, START, muteToggle.id, END)
                connect(muteToggle.id, END, subtitleToggle.id, START)
                connect(muteToggle.id, START, titleView.id, END)
                connect(spacer.id, START, subtitleToggle.id, END)
                connect(titleView.id, END, muteToggle.id, START)
            }.applyTo(layout)
        }
        // The toggle starts in the open state only when the current subtitle language is neither
        // null nor empty.
        subtitleToggle.init(isCaptionOrSubtitleOpen = !subtitleHelper.currentSubtitleLanguage.isNullOrEmpty())
        // Shown only when subtitles are enabled and the video has a non-empty subtitle list; a
        // null list or a non-Video element gives false.
        subtitleToggle.isVisible = (feedElement as? Video)?.videoSubtitles
            ?.run { isNotEmpty() && isSubtitleEnabled }
            ?: false

        // A click does not change the toggle itself; it reports to the shared view model, and the
        // new state returns as a SubtitleOpen or SubtitleClose action.
        subtitleToggle.setOnClickListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnSubtitleClicked(feedElement))
        }
    }

    /**
     * Builds a TalkBack order starting at play/pause and going through the visible audio controls,
     * then close, then more. For example, with subtitles visible, no reversal and a non-compact
     * block, the order is play/pause, subtitle, mute, close, then more if visible.
     */
    private fun setupAccessibility() {
        val currentViewToOther = subtitleToggle.run {
            if (isVisible) {
                if (reverseAudioControls) {
                    binding.btnPlayPause setTraversalOrderWith muteToggle
                    muteToggle setTraversalOrderWith subtitleToggle
                    subtitleToggle
                } else {
                    binding.btnPlayPause setTraversalOrderWith subtitleToggle
                    subtitleToggle setTraversalOrderWith muteToggle
                    muteToggle
                }
            } else {
                binding.btnPlayPause setTraversalOrderWith muteToggle
                muteToggle
            }
        }.let { currentView ->
            if (storyBlockCompactStateProvider.isInCompactStoryBlockView() && !isShowFullscreenIcon) {
                // In a compact story block without the fullscreen icon, close is left out of the
                // chain. If the more button is hidden, the chain ends at the last audio control.
                btnMore.takeIf { it.isVisible }?.also { currentView setTraversalOrderWith it } ?: currentView
            } else {
                currentView setTraversalOrderWith closeView
                btnMore.takeIf { it.isVisible }?.also { closeView setTraversalOrderWith it } ?: closeView
            }
        }
        // The next-video arrow is linked to the end of the chain only when the previous-video
        // arrow is not visible.
        binding.previousNextVideoLayout.imgArrowPrevVideo
            .takeUnless { it.isVisible }
            ?.also {
                currentViewToOther setTraversalOrderWith binding.previousNextVideoLayout.imgArrowNextVideo
            }
    }

    /**
     * Sets both sides of the link, this before other and other after this, and returns other so
     * calls can be chained a, b, c.
     */
    private infix fun View.setTraversalOrderWith(other: View): View {
        setAccessibilityTraversalBefore(other.id)
        other.setAccessibilityTraversalAfter(this.id)
        return other
    }

    /**
     * The collector runs in the view lifecycle scope, so it stops when the view is destroyed, and
     * a new view starts a new collector.
     */
    private fun subscribeToActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionsFlow.collect { action ->
                when (action) {
                    is Action.Prepare -> {
                        // Repeat mode is chosen in order: story-block auto-pause gives NONE, then
                        // TalkBack gives ONE, otherwise the shared repeat mode is used.
                        videoPlayerView.setRepeatMode(
                            when {
                                viewModel.isStoryBlockAutoPause() -> RepeatMode.NONE
                                context.isTalkbackEnabled() -> RepeatMode.ONE
                                else -> playerSharedViewModel.repeatMode
                            }
                        )
                        videoPlayerView.prepare(action.playable, action.playWhenReady)
                    }

                    is Action.Start -> {
                        // A Start action is dropped while the shopping overlay is open.
                        if (isShoppingOpen.not()) {
                            videoPlayerView.play()
                        }
                    }

                    is Action.Pause -> videoPlayerView.pause()

                    is Action.Resume -> videoPlayerView.resume()

                    is Action.SeekTo -> videoPlayerView.seekTo(action.position)

                    is Action.ReportVisibilityToCta -> binding.ctaButton.onPlayerVisibilityChanged(action.isVisible)
                }
            }
        }
    }

    /**
     * Shared player actions from the parent are mapped onto this page: resume-style actions go
     * through the view model with the current visibility, and subtitle actions update the toggle.
     */
    private fun subscribeToSharedViewModelActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.actionFlow.collect { action ->
                when (action) {
                    is PlayerSharedViewModel.Action.ResumePlayer -> viewModel.onResumed(isCurrentFragmentVisible())
                    is PlayerSharedViewModel.Action.PausePlayer -> {
                        // Playing state is recorded before the view is paused directly, without
                        // going through the view model.
                        calculatePlayingState(viewModel)
                        videoPlayerView.pause()
                    }
                    is PlayerSharedViewModel.Action.ResumePlayerOnPIP -> viewModel.onResumed(isCurrentFragmentVisible(), true)
                    is PlayerSharedViewModel.Action.EnterViewPort -> viewModel.onResumed(isCurrentFragmentVisible())
                    is PlayerSharedViewModel.Action.StartPlayer -> if (isCurrentFragmentVisible()) videoPlayerView.play()
                    is PlayerSharedViewModel.Action.SubtitleClose -> subtitleToggle.onSubtitleChanged(isCaptionOrSubtitleOpen = false)
                    is PlayerSharedViewModel.Action.SubtitleOpen -> subtitleToggle.onSubtitleChanged(isCaptionOrSubtitleOpen = true)
                    else -> {}
                }
            }
        }
    }

    //question, poll views
    private fun initQuestionView(binding: FwVideoPlayerVideoPlayerFragmentBinding) {
        // Question callbacks forward whether the question was typed, and the answered id, to the
        // view model.
        binding.questionView.init(
            onOpened = { questionIsTyped ->
                viewModel.onQuestionOpened(questionIsTyped)
            },
            onQuestionAnswered = { questionId ->
                viewModel.onQuestionInteractionAnswered(questionId)
            }
        )
    }

    private fun initPollView(binding: FwVideoPlayerVideoPlayerFragmentBinding) {
        // The poll is marked permanent, and each answer is forwarded with its interaction id and
        // chosen option.
        binding.pollView.init(
            isPermanent = true,
            onPollAnswered = { interactionId, option ->
                viewModel.onPollAnswered(interactionId, option)
            }
        )
    }

    companion object {
        /**
         * The video id and parent scope id are stored in the fragment arguments under fixed keys,
         * so they survive fragment recreation.
         */
        fun newInstance(videoId: String, parentScopeId: String): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()
            val bundle = Bundle()
            bundle.putString("VIDEO_ID_ARG", videoId)
            bundle.putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
