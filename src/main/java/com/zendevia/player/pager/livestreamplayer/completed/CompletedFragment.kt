/*
 * Shows the end-of-stream screen for one livestream: a blurred poster background, an optional logo
 * badge, a close button and previous/next arrows. It builds its own DI scope from the streamable
 * id passed in its arguments. When that scope has no parent, it skips initialization, and every
 * lifecycle hook then returns early without touching the lateinit state. Otherwise onCreate loads
 * the streamable, onCreateView draws the background and logo, and onViewCreated gets the
 * CompletedViewModel and links it to PlayerSharedViewModel flows. Lifecycle, visibility and player
 * actions go to the view model; its Finished action and arrow clicks go back out as shared UI
 * events.
 */
package com.zendevia.player.pager.livestreamplayer.completed

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.feed.Streamable
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.layoutManager.PreviousNextVideoLayoutManager
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentCompletedBinding
import com.zendevia.player.pager.livestreamplayer.internal.completed.CompletedViewModel
import com.zendevia.player.pager.livestreamplayer.internal.completed.livestreamCompletedScope
import com.zendevia.uikit.R
import com.zendevia.viewoptions.LogoConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class CompletedFragment : ScopeAwareFragment(),
    PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FwLivestreamPlayerFragmentCompletedBinding? = null

    /**
     * Throws if read outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var streamableId: String

    // Creates livestream scope instead of taking current scope.
    override val scope: DiScope by lazy { livestreamCompletedScope(streamableId) }

    /**
     * Passed to the PiP-aware container so it can find its embed instance.
     */
    private val embedInstanceId: String by lazyInject("embedInstanceId")

    /**
     * Sent with the previous/next click events.
     */
    private val playId: String by lazyInject("playId")

    private val storyBlockCompactStateProvider by lazyInject<StoryBlockCompactStateProvider>()

    private val playerSharedViewModel by lazyInject<PlayerSharedViewModel>()

    private val logoConfig by lazyInject<LogoConfig>()

    private val imageLoader by lazyInject<ImageLoader>()

    /**
     * Drives every early return in the lifecycle hooks; when true, streamable and viewModel are
     * never assigned.
     */
    private val initializationSkipped get() = scope.parentScope == null

    private lateinit var streamable: Streamable

    private lateinit var previousNextVideoLayoutManager: PreviousNextVideoLayoutManager

    private lateinit var viewModel: CompletedViewModel

    /**
     * Changes the arrow layout's TalkBack mode only when the touch exploration state and
     * isTalkbackEnabled agree; on a mismatch it leaves the mode as it is.
     */
    private val accessibilityStateChangeListener =
        AccessibilityManager.TouchExplorationStateChangeListener { isEnabled ->
            lifecycleScope.launch {
                if (isEnabled && requireContext().isTalkbackEnabled()) {
                    previousNextVideoLayoutManager.setTalkbackMode(true)
                } else if (!isEnabled && !requireContext().isTalkbackEnabled()) {
                    previousNextVideoLayoutManager.setTalkbackMode(false)
                }
            }
        }

    /**
     * Finished becomes OnVideoPlaybackEnded only with TalkBack off, so a TalkBack user is not
     * moved on when the stream ends; other actions are ignored.
     */
    private fun handleViewModelAction(action: CompletedViewModel.Action) {
        when (action) {
            is CompletedViewModel.Action.Finished -> {
                if (!context.isTalkbackEnabled()) {
                    playerSharedViewModel.onEvent(
                        PlayerSharedViewModel.UiEvent.OnVideoPlaybackEnded(
                            streamable
                        )
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Example: with streamable.id "a" and a visible id of "b", the view model gets false.
     */
    private fun handleVisibilityChanged(visibleElementId: String) {
        val isVisible = streamable.id == visibleElementId
        viewModel.onVisibilityChanged(isVisible)
    }

    /**
     * On API 31 and above, the poster is blurred with a radius of 80 on both axes and a light tint
     * on top; older versions get no blur, only a darker overlay color.
     */
    private fun initBackgroundLayer() {
        with(binding) {
            thumbnail.apply {
                visibility = View.VISIBLE
            }

            thumbnail.setImageLoader(imageLoader)
            thumbnail.load(streamable.posterUrl)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                blurlayer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.fw__blur_light
                    )
                )
                thumbnail.setRenderEffect(
                    RenderEffect.createBlurEffect(
                        80f,
                        80f,
                        Shader.TileMode.MIRROR
                    )
                )
            } else {
                blurlayer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.fw__blur_dark
                    )
                )
            }
        }
    }

    /**
     * The logo swaps out the center hint: with a logo, the badge and logo hint show and the center
     * hint hides, and without one it is the reverse. The badge is bound only when it is shown.
     */
    private fun initLogo() {
        with(binding) {
            val isLogoEnabled = shouldShowLogo()

            centerHint.visibility = if (isLogoEnabled) View.GONE else View.VISIBLE

            liveEndBadge.apply {
                visibility = if (isLogoEnabled) View.VISIBLE else View.GONE
                if (isLogoEnabled) {
                    bind(imageLoader, streamable.logo)
                }
            }
            logoHint.visibility = if (isLogoEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * The compact story block view skips the PiP container setup entirely.
     */
    private fun initPipAwareContainer() {
        if (isInCompactStoryBlockView()) return
        binding.pipAwareContainer.init(embedInstanceId)
    }

    private fun initPreviousNextVideoLayoutManager() {
        // The repeat-mode and TalkBack suppliers are lambdas, so the manager reads their current
        // values each time, not copies taken at build time.
        previousNextVideoLayoutManager =
            PreviousNextVideoLayoutManager(
                streamable.id,
                null,
                { playerSharedViewModel.repeatMode },
                { requireContext().isTalkbackEnabled() },
                binding.previousNextVideoLayout,
                this
            )
    }

    private fun initTitleBar() {
        binding.imgClose.apply {
            // Closing finishes the whole activity, so the button is hidden in the compact story
            // block, which does not own the screen.
            visibility = if (isInCompactStoryBlockView()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            setOnClickListener {
                requireActivity().finish()
            }
        }
    }

    private fun initViews(binding: FwLivestreamPlayerFragmentCompletedBinding) {
        initPreviousNextVideoLayoutManager()
        initPipAwareContainer()
        initTitleBar()
    }

    private fun isInCompactStoryBlockView(): Boolean {
        return storyBlockCompactStateProvider.isInCompactStoryBlockView()
    }

    private fun removeAccessibilityListener() {
        val accessibilityManager: AccessibilityManager = requireContext().getSystemService(
            Context.ACCESSIBILITY_SERVICE
        ) as AccessibilityManager
        accessibilityManager.removeTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    private fun setupAccessibilityListener() {
        val accessibilityManager: AccessibilityManager = requireContext().getSystemService(
            Context.ACCESSIBILITY_SERVICE
        ) as AccessibilityManager
        accessibilityManager.addTouchExplorationStateChangeListener(accessibilityStateChangeListener)
    }

    /**
     * Needs both the config flag and a non-null, non-empty logo URL.
     */
    private fun shouldShowLogo() = logoConfig.showLogo && !streamable.logo.isNullOrEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is read before super.onCreate, so the lazy scope, which is built from it, has the
        // id whenever it is first resolved.
        streamableId = arguments?.getString(STREAMABLE_ID_ARG)
            ?: throw IllegalArgumentException("Cannot proceed without streamable id!")
        super.onCreate(savedInstanceState)
        if (initializationSkipped) return
        // The repository is looked up by type with an empty qualifier; a missing binding or an
        // element that is not a Streamable throws instead of leaving streamable unset.
        val repository = (scope.provideOrNull(
            createKey("", PlayerFeedElementRepository::class.java),
            ParametersHolder()
        ) ?: error("No value found for type ${PlayerFeedElementRepository::class.java}"))
            as PlayerFeedElementRepository
        streamable = (repository.getFeedElementById(streamableId) as? Streamable)
            ?: throw IllegalArgumentException("Cannot proceed without streamable!")
        // Registered here and removed in onDetach, so the listener spans the fragment's
        // attachment.
        setupAccessibilityListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Background and logo are drawn here, not in onViewCreated, and need only streamable, not
        // the view model.
        _binding = FwLivestreamPlayerFragmentCompletedBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
        // These run before onViewCreated returns early on skipped initialization, so they rely on
        // streamable being set and are skipped along with it.
        if (!initializationSkipped) {
            initBackgroundLayer()
            initLogo()
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // viewModel is lateinit and only assigned in onViewCreated after the skip check, so this
        // call is skipped if initialization was skipped.
        if (!initializationSkipped) viewModel.onDestroy()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Pairs with the registration in onCreate.
        removeAccessibilityListener()
        super.onDetach()
    }

    /**
     * Passes no playable; only the playId goes with the event.
     */
    override fun onNextVideoClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnNextClicked(
                playable = null,
                playId = playId
            )
        )
    }

    override fun onPause() {
        if (initializationSkipped) {
            super.onPause()
            return
        }
        // Skips onPaused while the activity is in picture-in-picture mode.
        if (!requireActivity().isInPictureInPictureMode) {
            viewModel.onPaused()
        }
        super.onPause()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // The badge and hint exist on screen only when the logo is shown, so layout is adjusted
        // only in that case; shouldShowLogo reads streamable, which skipped initialization leaves
        // unset.
        if (!initializationSkipped && shouldShowLogo()) {
            // In PiP the logo hint hides and the badge moves lower: its vertical bias goes from
            // 0.23 to 0.4.
            binding.logoHint.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE

            with(binding.liveEndBadge) {
                val layoutParams = binding.liveEndBadge.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.verticalBias = if (isInPictureInPictureMode) PIP_BADGE_BIAS else BADGE_BIAS
                // Reassigning layoutParams applies the new bias; changing the object alone would
                // not relayout.
                this.layoutParams = layoutParams
            }
        }

        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    override fun onPreviousVideoClicked() {
        playerSharedViewModel.onEvent(
            PlayerSharedViewModel.UiEvent.OnPrevClicked(
                playable = null,
                playId = playId
            )
        )
    }

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) return
        // Resumes with visible set to true only when this stream is the feed's visible element.
        val isVisible = streamable.id == playerSharedViewModel.visibleElementId.value
        viewModel.onResumed(isVisible = isVisible)
    }

    override fun onStop() {
        super.onStop()
        if (initializationSkipped) return
        viewModel.onStopped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return
        val key = createKey("", CompletedViewModel::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        val provider = ViewModelProvider(this, factory)
        // Keyed by scope id, so each scope gets its own CompletedViewModel instance in this
        // fragment's store.
        viewModel = provider[key.getViewModelKey(scope.scopeId), CompletedViewModel::class.java]
        // Must run before the collectors, since the lastFeedItemFlow collector uses the manager
        // built here.
        initViews(binding)
        // All four collectors run on the view lifecycle and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect { handleViewModelAction(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished arrow check when a newer last item arrives.
            playerSharedViewModel.lastFeedItemFlow.collectLatest {
                previousNextVideoLayoutManager.checkArrowsAndPlayerBehavior(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.actionFlow.collect { playerAction ->
                when (playerAction) {
                    is PlayerSharedViewModel.Action.ResumePlayer,
                    is PlayerSharedViewModel.Action.StartPlayer,
                    -> {
                        // Start and resume get the same visibility check as onResume.
                        val isVisible = streamable.id == playerSharedViewModel.visibleElementId.value
                        viewModel.onResumed(isVisible = isVisible)
                    }

                    is PlayerSharedViewModel.Action.PausePlayer -> viewModel.onPaused()
                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.visibleElementId.collect {
                handleVisibilityChanged(it)
            }
        }
        // Called after the collectors are launched; then the shared view model is asked to refresh
        // feed element state.
        viewModel.onCreated()
        playerSharedViewModel.onUpdateFeedElementState()
    }

    companion object {
        private const val STREAMABLE_ID_ARG = "STREAMABLE_ID_ARG"

        /**
         * Badge vertical bias outside PiP; PIP_BADGE_BIAS is used inside it.
         */
        private const val BADGE_BIAS = 0.23f

        private const val PIP_BADGE_BIAS = 0.4f

        fun newInstance(
            parentScopeId: String,
            streamableId: String
        ): CompletedFragment {
            val fragment = CompletedFragment()
            fragment.arguments = Bundle().apply {
                // The parent scope id is stored under this key next to the streamable id; onCreate
                // throws if the streamable id is missing.
                putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                putString(STREAMABLE_ID_ARG, streamableId)
            }
            return fragment
        }
    }
}
