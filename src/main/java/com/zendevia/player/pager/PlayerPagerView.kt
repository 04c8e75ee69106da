/*
 * Hosts a ViewPager2 of player pages and keeps it in step with a pager view model and a shared
 * player view model. initialize binds the DI scope to a lifecycle owner, installs a
 * ViewPagerAdapter and a page-change callback, and launches four collectors in the owner's
 * lifecycleScope. destroy cancels those collectors, detaches the adapter and callback, and resets
 * the initialized flag, so calls must alternate initialize, destroy, initialize. View state drives
 * the progress indicator, the adapter items and the current page, while each page selection
 * reports the visible element back and sets the activity orientation. In right-to-left locales the
 * pager's inner RecyclerView is scrolled back to the current element after layout changes in
 * picture-in-picture and after leaving it.
 */
package com.zendevia.player.pager

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zendevia.common.feed.Video
import com.zendevia.common.getActivity
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.player.PlayerVersion
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.PlayerSharedViewModel.Action
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.pager.databinding.FwPlayerPagerWidgetVideoPagerBinding
import com.zendevia.player.pager.internal.PlayerPagerViewModel
import com.zendevia.player.pager.internal.adapter.ViewPagerAdapter
import com.zendevia.player.pager.internal.log.PlayerPagerLogger
import com.zendevia.uikit.toPlayable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class PlayerPagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this

    /**
     * Its scopeId is handed to the adapter in initialize.
     */
    override val scope: DiScope = EmptyScope()
    /**
     * Inflated with attachToParent set to true, so the pager and progress views become children of
     * this FrameLayout during construction.
     */
    internal val binding: FwPlayerPagerWidgetVideoPagerBinding =
        FwPlayerPagerWidgetVideoPagerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * The injected members below are resolved lazily, and initialize reaches them only after
     * customBindDiToLifecycle has called bindDi.
     */
    private val viewModel by lazyViewModel<PlayerPagerViewModel>()
    private val playerSharedViewModel by lazyInject<PlayerSharedViewModel>()
    private val logger by lazyInject<PlayerPagerLogger>()
    private val pipObservable by lazyInject<PipObservable>()
    /**
     * Set to true as the last step of initialize and back to false in destroy, so the teardown in
     * destroy runs only after a completed initialize.
     */
    private val isInitialized = AtomicBoolean(false)

    private val localeProvider by lazyInject<LocaleProvider>()

    /**
     * When true, Video pages let the user rotate the screen; otherwise the activity is held in
     * portrait.
     */
    private val enableOrientation by lazyInject<Boolean>("PLAYER_ENABLE_ORIENTATION_QUALIFIER")

    /**
     * Invoked on each initialize; a V2 result is passed to the adapter as a boolean.
     */
    private val getLivestreamPlayerVersion by lazyInject<() -> PlayerVersion>("LIVESTREAM_PLAYER_VERSION_QUALIFIER")
    private var onCloseClickListener: (() -> Unit)? = null
    private var adapter: ViewPagerAdapter? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Holds the jobs of the collectors launched in initialize. destroy cancels and clears them so
     * that a later initialize does not leave duplicate collectors running.
     */
    private val observerJobs = mutableListOf<Job?>()


    /**
     * Tells user swipes apart from programmatic page changes, so that only a swipe clears the
     * analytics reporter.
     */
    private val viewPagerCB = object : ViewPager2.OnPageChangeCallback() {

        /**
         * Set when page is triggered from user (swipe) to switch to another page.
         * This is used to detect when user is in swiping mode and scrolls halfway and
         * then cancels it and returns back to previously displayed page.
         */
        private var isUserTriggered = false

        /**
         * Required to check if user triggered swipe and then returned back
         */
        private var lastPosition: Int = binding.pager.currentItem

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                // Dragging marks the scroll as a user swipe. An idle state on the same page means
                // the swipe was abandoned. For example, on page 2 the user drags toward 3 and lets
                // go: currentItem 2 equals lastPosition 2, so the flag is cleared.
                ViewPager2.SCROLL_STATE_DRAGGING -> isUserTriggered = true
                ViewPager2.SCROLL_STATE_IDLE -> {
                    if (binding.pager.currentItem == lastPosition) {
                        //User has triggered swipe to switch page, but turned it back
                        isUserTriggered = false
                    }
                }
            }
        }

        @SuppressLint("SourceLockedOrientationActivity")
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The flag is consumed here so that a later programmatic selection is not counted as a
            // swipe.
            if (isUserTriggered) {
                viewModel.clearVideoAnalystsReporter()
                isUserTriggered = false
            }
            lastPosition = position
            viewModel.onPlayingNewPlayable(position)

            // If the adapter is null (after destroy) or has no item at this position, an empty id
            // and a null playable are reported.
            val selectedFeedElement = adapter?.getItem(position)?.feedElement
            playerSharedViewModel.setVisibleElement(
                selectedFeedElement?.id ?: "",
                selectedFeedElement?.toPlayable()
            )
            (this@PlayerPagerView.getActivity() as? PlayerActivity)?.requestedOrientation =
                if (selectedFeedElement is Video && enableOrientation) ActivityInfo.SCREEN_ORIENTATION_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

    }

    /**
     * Unbinds DI when the owner is destroyed; destroy removes this observer from the owner.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            unbindDi()
        }
    }

    private fun customBindDiToLifecycle(parentScopeId: String, lifecycleOwner: LifecycleOwner?) {
        bindDi(parentScopeId)

        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
    }


    /**
     * Recenters the pager on the current element when the layout direction is RTL.
     */
    private fun fixPagerPosition() {
        // Only right-to-left locales are recentered; for left-to-right locales this does nothing.
        if (TextUtils.getLayoutDirectionFromLocale(localeProvider.locale) == View.LAYOUT_DIRECTION_RTL) {
            logger.i("The RTL Pager in PiP mode hack triggered!")
            // Scrolls the pager's inner RecyclerView to the current element without animation
            binding.pager.children.forEach {
                (it as? RecyclerView)?.scrollToPosition(viewModel.getCurrentElementIndex())
            }
        }
    }

    private fun observeActions() {
        observerJobs += lifecycleOwner?.lifecycleScope?.launch {
            viewModel.actionsFlow.collect {
                when (it) {
                    PlayerPagerViewModel.Action.DismissPlayer -> {
                        (context as? PlayerActivity)?.apply {
                            // DismissPlayer is handled only when the view's context is a
                            // PlayerActivity; for other contexts it is ignored.
                            moveTaskToBack(false)
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun observePipChanges() {
        observerJobs += lifecycleOwner?.lifecycleScope?.launch {
            pipObservable.isInPipModeStateFlow.collect {
                // A StateFlow hands its current value to a new collector, so if the player is not
                // in PiP when this starts, one recenter runs after 200 ms. The delay suspends only
                // this coroutine, not the main thread.
                if (!it) {
                    // Not in PiP mode
                    delay(FULLSCREEN_RTL_RECENTER_DELAY)
                    fixPagerPosition()
                }
            }
        }
    }

    private fun observePlayerSharedViewModelActions() {

        observerJobs += lifecycleOwner?.lifecycleScope?.launch {
            // Maps the shared actions to pager operations. Actions not listed here fall through to
            // the empty else branch.
            playerSharedViewModel.actionFlow.collect {
                when (it) {
                    Action.VideoEnded -> {
                        viewModel.onVideoEnded()
                    }

                    Action.Close -> {
                        onCloseClickListener?.invoke()
                    }

                    Action.GotoNext -> {
                        viewModel.onNextClicked()
                    }

                    Action.GotoPrevious -> {
                        viewModel.onPrevClicked()
                    }

                    is Action.NotifyStoryBlockFullscreenChanged -> {
                        if (it.isFullscreen) {
                            fixPagerPosition()
                        }
                    }

                    Action.ShoppingOpen -> {
                        // Shopping open and close change swiping only after ENABLE_SWIPING_DELAY,
                        // while LockSwipe and UnlockSwipe below act at once.
                        shoppingDelayedPagerFreeze(true)
                    }

                    Action.ShoppingClose -> {
                        shoppingDelayedPagerFreeze(false)
                    }

                    is Action.VideoFailedToLoad -> {
                        viewModel.onVideoFailedToLoad(it.feedElementId)
                    }

                    Action.VideoFeedLoadingFailed -> {
                        binding.progress.visibility = View.GONE
                    }

                    Action.LockSwipe -> {
                        binding.pager.isUserInputEnabled = false
                    }

                    Action.UnlockSwipe -> {
                        binding.pager.isUserInputEnabled = true
                    }

                    Action.NewVideoStartedPlaying -> {

                    }

                    else -> {}
                }
            }

        }
    }

    private fun observeState() {
        observerJobs += lifecycleOwner?.lifecycleScope?.launch {
            viewModel.viewStateFlow.collect { viewState ->
                if (!viewState.isLoading && viewState.isError) {
                    playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.VideoPagerLoadingFailed)
                    return@collect
                }
                binding.progress.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
                // The page is moved in the adapter's completion callback, so the items are in
                // place first. It moves without animation and only when the index differs.
                adapter?.setItems(viewState.pagerItems) {
                    if (binding.pager.currentItem != viewState.currentIndex) {
                        binding.pager.setCurrentItem(viewState.currentIndex, false)
                    }
                }
                playerSharedViewModel.setFeedElementsSize(viewState.pagerItems.size)
                // VideoPagerLoaded is sent for every state that is loaded and non-empty, not just
                // the first one.
                if (!viewState.isLoading && viewState.pagerItems.isNotEmpty()) {
                    playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.VideoPagerLoaded)
                }
            }
        }
    }

    /**
     * Executes [ViewPager2.setUserInputEnabled] after a delay while not blocking the Main
     * Thread.
     *
     * @param isShoppingOpened The [Boolean] flag indicating whether the shopping area has been opened or closed.
     */
    internal fun shoppingDelayedPagerFreeze(isShoppingOpened: Boolean) {
        // This job is not added to observerJobs, so destroy does not cancel it; it is bound only
        // to the lifecycleScope. For example, opening shopping disables input 300 ms later, and
        // closing it re-enables input 300 ms after that.
        lifecycleOwner?.lifecycleScope?.launch {
            delay(ENABLE_SWIPING_DELAY)
            binding.pager.isUserInputEnabled = !isShoppingOpened
        }
    }

    /**
     * Please call before another [initialize] to release the pager and remove the
     * listeners.
     * Flow:
     * initialize -> destroy -> initialize -> destroy
     */
    fun destroy() {
        // Teardown is skipped if the view is not initialized, but the lifecycle observer is always
        // removed.
        if (isInitialized.get()) {
            onCloseClickListener = null
            binding.pager.unregisterOnPageChangeCallback(viewPagerCB)
            binding.pager.adapter = null
            observerJobs.forEach { it?.cancel() }
            observerJobs.clear()
            adapter = null
            viewModel.onDestroy()
            isInitialized.set(false)
        }
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
    }

    /**
     * Binds the DI scope, sets up the pager adapter and starts observing the view models.
     */
    fun initialize(
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        parentScopeId: String,
        selectedIndex: Int,
        onCloseClicked: () -> Unit
    ) {
        this.lifecycleOwner = lifecycleOwner
        customBindDiToLifecycle(parentScopeId, lifecycleOwner)
        // Keeps up to three pages on each side of the current page created.
        binding.pager.offscreenPageLimit = 3
        onCloseClickListener = onCloseClicked
        adapter = ViewPagerAdapter(
            fragmentManager,
            lifecycleOwner.lifecycle,
            scope.scopeId,
            getLivestreamPlayerVersion() == PlayerVersion.V2
        )
        binding.pager.adapter = adapter
        // The pager does not save or restore its own state, so the starting page comes only from
        // selectedIndex through viewModel.onCreate.
        binding.pager.isSaveEnabled = false
        binding.pager.registerOnPageChangeCallback(viewPagerCB)
        observeState()
        observeActions()
        observePlayerSharedViewModelActions()
        observePipChanges()

        // Called after the collectors and the callback are in place, so the states and page
        // selections it triggers are observed.
        viewModel.onCreate(selectedIndex)

        isInitialized.set(true)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recenters only when the layout bounds changed while in picture-in-picture mode.
        if (changed) {
            if (pipObservable.isInPipModeStateFlow.value) {
                fixPagerPosition()
            }
        }
    }

    companion object {

        /**
         * Both delays are in milliseconds and passed to coroutine delay.
         */
        private const val ENABLE_SWIPING_DELAY = 300L

        private const val FULLSCREEN_RTL_RECENTER_DELAY = 200L
    }
}
