/*
 * Shows a livestream's trailer video inside the livestream player pager, with a countdown, a
 * shopping overlay and a call-to-action button. The fragment reads the livestream id from its
 * arguments and resolves its dependencies from a DI scope built for that video. In onCreate it
 * loads the Livestream from a repository, and the overridden view properties then hand the base
 * player fragment the views of the binding. Playback is driven by actions: TrailerViewModel emits
 * Actions that handleViewModelAction turns into player and countdown calls, while shared player
 * actions are passed on to the view model or the player. onCreate, onViewCreated, onResume,
 * onPause and onDestroyView return early when the scope has no parent.
 */
package com.zendevia.player.pager.livestreamplayer.trailer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.product.Product
import com.zendevia.common.secondsToMillis
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.getVideoId
import com.zendevia.player.common.pip.PipAwareConstraintLayout
import com.zendevia.player.common.videoPlayer.BaseShoppableVideoPlayerFragment
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.more.MoreView
import com.zendevia.player.common.widget.mute.MuteToggleView
import com.zendevia.player.common.widget.playpause.PlayPauseController
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentLivestreamTrailerBinding
import com.zendevia.player.pager.livestreamplayer.internal.trailer.TrailerViewModel
import com.zendevia.player.pager.livestreamplayer.internal.trailer.livestreamTrailerScope
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.shopping.view.productcards.ProductCardsView
import com.zendevia.uikit.toPlayable
import kotlinx.coroutines.launch

internal class TrailerFragment : BaseShoppableVideoPlayerFragment() {

    companion object {

        /**
         * Stores both ids in the arguments, and onCreate reads VIDEO_ID_ARG back as a String.
         */
        fun newInstance(parentScopeId: String, livestreamId: String): TrailerFragment {
            return TrailerFragment().apply {
                arguments = Bundle().apply {
                    putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                    putSerializable("VIDEO_ID_ARG", livestreamId)
                }
            }
        }
    }

    /**
     * Created on first access from getVideoId(), so every value resolved below comes from this
     * video's trailer scope.
     */
    override val scope: DiScope by lazy { livestreamTrailerScope(getVideoId()) }

    // Resolved from the DI scope on first access.
    private val isPlayPauseButtonVisible: Boolean by SynchronizedLazyImpl({
        // checkNotNull throws IllegalStateException when the scope has no binding for this
        // qualifier, and the value decides whether playPauseController returns a button or null.
        checkNotNull(
            scope.provideOrNull(
                createKey("PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder(),
            )
        ) { "No value found for type ${Boolean::class.javaObjectType}" } as Boolean
    }, null)

    /**
     * Resolved lazily under the "playId" key, and throws IllegalStateException on first access if
     * the scope provides nothing.
     */
    override val playId: String by SynchronizedLazyImpl({
        checkNotNull(
            scope.provideOrNull(
                createKey("playId", String::class.java),
                ParametersHolder(),
            )
        ) { "No value found for type ${String::class.java}" } as String
    }, null)

    private val viewModel: TrailerViewModel by SynchronizedLazyImpl({
        val key = createKey("", TrailerViewModel::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        // The store key combines the DI key with scope.scopeId, so a view model built for one
        // scope is not reused for another within this fragment's store.
        ViewModelProvider(this, factory).get(getViewModelKey(key, scope.scopeId), TrailerViewModel::class.java)
    }, null)
    private var _binding: FwLivestreamPlayerFragmentLivestreamTrailerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException, as does every view property below.
     */
    private val binding get() = _binding!!

    /**
     * Built on first access from livestream.id and videoPlayerView, so it must not be touched
     * before onCreate has loaded livestream and the view exists.
     */
    override val player by lazy {
        playerOrchestrator.getNewRegularPlayer(livestream.id, videoPlayerView)
    }

    private lateinit var livestreamId: String
    /**
     * Assigned only when a parent scope exists, so reading it in a skipped fragment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var livestream: Livestream

    // Without a parent scope the fragment skips its setup.
    private val initializationSkipped
        get() = scope.parentScope == null

    private fun handleViewModelAction(action: TrailerViewModel.Action) {
        when (action) {
            is TrailerViewModel.Action.InitializeVideo -> {
                // The trailer loops, and playWhenReady = false means preparing does not start
                // playback; a later PlayVideo action does.
                videoPlayerView.setRepeatMode(RepeatMode.ONE)
                videoPlayerView.prepare(
                    playable = livestream.trailer.toPlayable(),
                    playWhenReady = false,
                )
            }

            is TrailerViewModel.Action.InitializeCountDown -> {
                // Calendar clicks on the countdown are reported back through the view model's
                // method reference.
                binding.countDown.init(
                    goalDateTime = action.goalDateTime,
                    isDarkMode = action.isDarkMode,
                    eventTitle = action.eventTitle,
                    eventDescription = action.eventDescription,
                    trackOnCalendarClick = viewModel::trackOnCountDownCalendarClicked,
                )
            }

            is TrailerViewModel.Action.PauseVideo -> videoPlayerView.pause()
            is TrailerViewModel.Action.PlayVideo -> videoPlayerView.play()
            is TrailerViewModel.Action.SeekTo -> videoPlayerView.seekTo(action.position)
            is TrailerViewModel.Action.ReportVisibilityToCta -> binding.ctaButton.onPlayerVisibilityChanged(isVisible)
        }
    }

    private fun subscribeToSharedViewModelActions() {
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.actionFlow.collect { action ->
                if (action is PlayerSharedViewModel.Action.ResumePlayer) {
                    // ResumePlayer, ResumePlayerOnPIP and EnterViewPort are all handled the same
                    // way: the view model decides what to do from the current visibility.
                    viewModel.onResumed(isCurrentFragmentVisible())
                } else if (action is PlayerSharedViewModel.Action.PausePlayer) {
                    // calculatePlayingState runs before the player is paused, in the same order
                    // onPause uses.
                    calculatePlayingState(viewModel)
                    videoPlayerView.pause()
                } else if (action is PlayerSharedViewModel.Action.ResumePlayerOnPIP) {
                    viewModel.onResumed(isCurrentFragmentVisible())
                } else if (action is PlayerSharedViewModel.Action.EnterViewPort) {
                    viewModel.onResumed(isCurrentFragmentVisible())
                } else if (action is PlayerSharedViewModel.Action.StartPlayer) {
                    // StartPlayer skips the view model and plays directly, but only while this
                    // fragment is the visible one.
                    if (isCurrentFragmentVisible()) videoPlayerView.play()
                }
            }
        }
    }

    override val previousNextPreviousVideoBinding: FwPlayerCommonNextPreviousVideoBinding
        get() = binding.previousNextVideoLayout

    override val pipAwareConstraintLayout: PipAwareConstraintLayout
        get() = binding.pipAwareContainer

    override val feedElement: FeedElement
        get() = livestream

    override fun getFeedElementId(): String = feedElement.id

    override fun getProducts(): List<Product> = livestream.trailer.products

    override val closeView: CloseView
        get() = binding.titleBar.close

    override val muteToggle: MuteToggleView
        get() = binding.titleBar.muteToggle

    override val subtitleToggle: SubtitleToggleView
        get() = binding.titleBar.subtitleToggle

    override val btnMore: MoreView
        get() = binding.titleBar.more

    override val titleView: TitleView
        get() = binding.titleBar.title

    override val playPauseController: PlayPauseController?
        get() = if (isPlayPauseButtonVisible) binding.btnPlayPause else null

    override val shoppingOverlay: ShoppingOverlay
        get() = binding.shoppingOverlay

    override val videoPlayerView: VideoPlayerView
        get() = binding.videoPlayerView

    override val videoTitle: String
        get() = livestream.caption

    override val productCardsView: ProductCardsView
        get() = binding.productCardsView

    override val container: ConstraintLayout
        get() = binding.container

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so it is set before any base-class creation code runs;
        // requireNotNull throws IllegalArgumentException with this message if the argument is
        // missing.
        livestreamId = requireNotNull(arguments?.getString("VIDEO_ID_ARG")) {
            "Cannot proceed without livestream id!"
        }
        super.onCreate(savedInstanceState)
        if (initializationSkipped) {
            return
        }
        val playerFeedElementRepository = checkNotNull(
            scope.provideOrNull(
                createKey("", PlayerFeedElementRepository::class.java),
                ParametersHolder(),
            )
        ) { "No value found for type ${PlayerFeedElementRepository::class.java}" } as PlayerFeedElementRepository
        // The cast fails if the repository returns a different FeedElement type or null for this
        // id.
        livestream = playerFeedElementRepository.getFeedElementById(livestreamId) as Livestream
        // Takes the caption from the loaded livestream through videoTitle.
        videoCaption = videoTitle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FwLivestreamPlayerFragmentLivestreamTrailerBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (initializationSkipped) {
            return
        }
        // The player is stopped and released before _binding is cleared, because videoPlayerView
        // is read through the binding.
        videoPlayerView.stop()
        videoPlayerView.release()
        _binding = null
    }

    override fun onPause() {
        if (initializationSkipped) {
            super.onPause()
            return
        }
        // Runs before super.onPause, while the fragment is still in its resumed state.
        calculatePlayingState(viewModel)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) {
            return
        }
        // Passes the current visibility so the view model can choose between playing and staying
        // paused.
        viewModel.onResumed(isCurrentFragmentVisible())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted Action is handled in order on the view lifecycle scope.
            viewModel.actionFlow.collect {
                handleViewModelAction(it)
            }
        }
        subscribeToSharedViewModelActions()
        // The button gets the trailer duration converted by secondsToMillis.
        binding.ctaButton.onViewCreated(livestream.trailer.duration.secondsToMillis())
        binding.ctaButton.isVisible = true
        // Called after both collectors are launched, so actions it causes the view model to emit
        // already have a collector.
        viewModel.onViewCreated()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // Forwarded without the initializationSkipped check that the other hooks use.
        viewModel.onVisibilityChanged(isVisible)
    }
}
