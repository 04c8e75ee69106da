/*
 * Hosts an embedded video feed player inside a FrameLayout, built around a dependency-injection
 * scope tied to a random embed instance id. init must run first. It creates a main-thread
 * coroutine scope, rebuilds the DI scope with the given options, pulls the error observable,
 * shared player view model, parent scope holder and fullscreen state holder from that scope, and
 * gets a StoryBlockViewModel from the nearest ViewModelStoreOwner. It then starts collectors for
 * picture-in-picture state, more-options visibility and view-model actions. onShowPlayerAction
 * swaps in a fresh PlayerPagerView under a mutex, while play, pause, the viewport calls and
 * openFullscreen check SDK and init/destroy flags before forwarding events. destroy cancels the
 * coroutine scopes and either hands the DI scope to the parent holder for fullscreen or unbinds
 * it.
 */
package com.zendevia.storyblock

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zendevia.common.PlayerMode
import com.zendevia.common.SdkStateHolder
import com.zendevia.common.di.ParentScopeHolder
import com.zendevia.common.getActivity
import com.zendevia.common.getCurrentLocale
import com.zendevia.common.locale.LocaleController
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.error.FwErrorListener
import com.zendevia.error.FwErrorObservable
import com.zendevia.error.sdk.SdkLevelError
import com.zendevia.error.storyblock.StoryBlockError
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.logger.LogTarget
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import com.zendevia.player.pager.PlayerActivity
import com.zendevia.player.pager.PlayerPagerFragment
import com.zendevia.player.pager.PlayerPagerView
import com.zendevia.player.pager.optionmenu.OptionMenuSheetDialogFragment
import com.zendevia.storyblock.databinding.FwStoryBlockStoryblockViewBinding
import com.zendevia.storyblock.internal.InitialStateEmitter
import com.zendevia.storyblock.internal.StoryBlockScopeConfig
import com.zendevia.storyblock.internal.StoryBlockViewModel
import com.zendevia.storyblock.internal.log.StoryBlockLogger
import com.zendevia.viewoptions.ViewOptions
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FwStoryBlockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs), ViewScopeComponent {

    /**
     * Returns the story block itself, so view-based helpers such as findNearestViewModelStoreOwner
     * search upward from this view.
     */
    override val view: View = this

    /**
     * The feed load listener.
     */
    internal var feedLoadListener: FeedLoadListener? = null

    /**
     *  The error listener.
     */
    private var errorListener: FwErrorListener? = null

    /**
     * Holds default options until init replaces them; the scope built at construction time uses
     * these defaults.
     */
    private var viewOptions: ViewOptions = ViewOptions.Builder().build()

    /**
     * Replaced with a new random id on every init; it is returned by getFeedId and is the key for
     * the PiP and fullscreen checks.
     */
    internal var embedInstanceId = UUID.randomUUID().toString()

    private lateinit var parentScopeHolder: ParentScopeHolder

    /**
     * The scope is built during construction from the hosting activity; the !! throws a
     * NullPointerException when getActivity returns null. initInternal replaces this scope with
     * one built from the caller's options.
     */
    override var scope: DiScope = scope(
        StoryBlockScopeConfig(
            activity = getActivity()!!,
            embedInstanceId = embedInstanceId,
            options = viewOptions
        )
    )
    /**
     * These three are assigned only by an accepted init, so members that read them depend on init
     * having run; uiScope is cancelled in destroy and recreated by the next accepted init.
     */
    private lateinit var uiScope: CoroutineScope
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var fragmentManager: FragmentManager

    /**
     * Inflates with attachToParent set to true, so the container, loader and pipCover exist from
     * construction, before init.
     */
    internal val binding = FwStoryBlockStoryblockViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The two flags together gate the public calls; both start false, init sets isInitialized, and
     * destroy swaps them.
     */
    private val isInitialized = AtomicBoolean(false)
    private val isDestroyed = AtomicBoolean(false)
    private lateinit var viewModel: StoryBlockViewModel
    private lateinit var clientErrorObservable: FwErrorObservable
    internal lateinit var sharedViewModel: PlayerSharedViewModel

    private val playerOrchestrator by lazyInject<PlayerOrchestrator>()
    /**
     * The string qualifier selects a Boolean binding; when false, setupForJetpackCompose returns
     * without registering a layout listener.
     */
    internal val isUsedOnJetpackCompose by lazyInject<Boolean>("USED_ON_JETPACK_COMPOSE_QUALIFIER")

    /**
     * The shopping overlay listener.
     */
    internal var shoppingOverlayListener: StoryBlockShoppingOverlayListener? = null

    private lateinit var fullscreenStateHolder: FullscreenStateHolder

    private var playerPagerView: PlayerPagerView? = null
    private val moreOptionsViewHelper by lazyInject<MoreOptionsViewHelper>()
    private val playerFeedElementRepository by lazyInject<PlayerFeedElementRepository>()
    internal val pipObservable by lazyInject<PipObservable>()

    private val playerMode: PlayerMode by lazyInject()

    private val audioStateObservable: AudioStateObservable by lazyInject<AudioStateObservable>()

    /**
     * When true, attaching to and detaching from the window are forwarded to onViewportEntered and
     * onViewportLeft.
     */
    private var pauseWhenNotVisible = DEFAULT_PAUSE_WHEN_NOT_VISIBLE

    private val localeController: LocaleController by lazyInject()
    private val logger: StoryBlockLogger by lazyInject<StoryBlockLogger>()

    /**
     * Makes onShowPlayerAction run one call at a time, so a Compose layout trigger and another
     * caller cannot interleave removing and adding the pager view.
     */
    private val mutex = Mutex()

    /**
     * Set once a player pager has been shown; the Compose layout listener uses it to unregister
     * itself.
     */
    private var isShowPlayerActionFinished: Boolean = false

    /**
     * Injected as a function and invoked inside openFullscreen, so the launch mode is read at the
     * moment the activity is started.
     */
    private val getPlayerLaunchMode: () -> PlayerLaunchMode by lazyInject(
        "PLAYER_ACTIVITY_LAUNCH_MODE_QUALIFIER"
    )

    /**
     * When set on Jetpack Compose, the player is shown once the view is visible on screen.
     */
    internal var isComposeShowPlayerActionDelay = false


    /**
     * Builds a new pager tied to this view's lifecycleOwner and the current scope id, starting at
     * index 0 with an empty callback. It reads the lifecycleOwner lateinit, so it must only run
     * after init.
     */
    private fun addCurrentPlayerPagerView(fragmentManager: FragmentManager) {
        playerPagerView = PlayerPagerView(context).apply {
            initialize(
                this@FwStoryBlockView.lifecycleOwner,
                fragmentManager,
                this@FwStoryBlockView.scope.scopeId,
                0
            ) { }
        }
        // The pager fills the whole container.
        binding.container.addView(playerPagerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Applies the background of the pip cover depending on the [PlayerMode].
     */
    internal fun applyRoundedCornersToPipCoverIfNeeded() {
        // FIT_MODE gets the drawable background; every other mode gets a flat color.
        if (playerMode == PlayerMode.FIT_MODE) {
            val bgPipCover = ContextCompat.getDrawable(context, com.zendevia.uikit.R.drawable.fw__bg_pip_cover)
            binding.pipCover.background = bgPipCover
        } else {
            val bgPipCoverColor = ContextCompat.getColor(context, com.zendevia.uikit.R.color.fw__bg_pip_cover_color)
            binding.pipCover.setBackgroundColor(bgPipCoverColor)
        }
    }

    /**
     * Consumes all touch events on the pip cover while it is shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    internal fun blockGesturesWhenPipCoverShown() {
        // Returning true marks every touch as consumed, so gestures on the cover never reach the
        // player beneath it.
        binding.pipCover.setOnTouchListener { _, _ -> true }
    }

    internal fun enableAccessibilityInPlayerPagerFragment(enable: Boolean) {
        // The as? cast yields null when no fragment has the tag or it is another type, and then
        // the accessibility call is skipped.
        val pagerFragment = fragmentManager.findFragmentByTag(PLAYER_FRAGMENT_TAG) as? PlayerPagerFragment
        pagerFragment?.enableAccessibility(enable)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initInternal(fragmentManager: FragmentManager, viewOptions: ViewOptions) {
        // Applies the current locale, when one is found, before the DI scope is rebuilt.
        getCurrentLocale()?.let { locale ->
            localeController.setLocale(locale)
        }
        // The old scope is unbound before the field is replaced, and bindDi runs on the new one,
        // so only the newest scope stays bound.
        unbindDi()

        // A new id per init means a reinitialized view gets separate PiP and fullscreen keys from
        // its earlier run.
        this.embedInstanceId = UUID.randomUUID().toString()
        this.viewOptions = viewOptions

        scope = scope(
            StoryBlockScopeConfig(
                activity = getActivity()!!,
                embedInstanceId = embedInstanceId,
                options = viewOptions
            )
        )
        bindDi()

        this.fragmentManager = fragmentManager

        // Each dependency is looked up with an empty qualifier; a missing binding throws
        // IllegalStateException through error(), aborting init before isInitialized is set.
        clientErrorObservable = scope.provideOrNull(createKey("", FwErrorObservable::class.java), ParametersHolder()) as FwErrorObservable?
            ?: error("No value found for type ${FwErrorObservable::class.java}")
        // The shared view model is initialized once per accepted init, right after it is resolved.
        sharedViewModel = (scope.provideOrNull(createKey("", PlayerSharedViewModel::class.java), ParametersHolder()) as PlayerSharedViewModel?
            ?: error("No value found for type ${PlayerSharedViewModel::class.java}")).also {
            it.init()
        }

        parentScopeHolder = scope.provideOrNull(createKey("", ParentScopeHolder::class.java), ParametersHolder()) as ParentScopeHolder?
            ?: error("No value found for type ${ParentScopeHolder::class.java}")
        fullscreenStateHolder = scope.provideOrNull(createKey("", FullscreenStateHolder::class.java), ParametersHolder()) as FullscreenStateHolder?
            ?: error("No value found for type ${FullscreenStateHolder::class.java}")

        // Collectors are launched on uiScope, so destroy stops them all with a single cancel.
        uiScope.launch {
            pipObservable.isInPipModeStateFlow.collect(PipCoverCollector(this@FwStoryBlockView))
        }

        // Whenever a new video starts while this embed is in PiP, a pause is sent at once, so
        // playback does not continue behind the PiP cover.
        sharedViewModel.actionFlow
            .filterIsInstance<PlayerSharedViewModel.Action.NewVideoStartedPlaying>()
            .onEach {
                if (pipObservable.isInPipMode(embedInstanceId)) {
                    sharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnPausePlayer)
                }
            }.launchIn(uiScope)

        uiScope.launch {
            moreOptionsViewHelper.isMorOptionsVisibleFlow.collect(AccessibilityCollector(this@FwStoryBlockView))
        }

        // The view model is resolved through the injected factory under a key that combines the
        // class key with the current scope id.
        val viewModelKey = createKey("", StoryBlockViewModel::class.java)
        val factory = summonFactory(viewModelKey, ParametersHolder()) as ViewModelProvider.Factory
        val viewModelStoreOwner = requireNotNull(view.findNearestViewModelStoreOwner()) { "Cannot find ViewModelStoreOwner" }
        viewModel = ViewModelProvider(viewModelStoreOwner, factory)
            .get(getViewModelKey(viewModelKey, scope.scopeId), StoryBlockViewModel::class.java)

        // Action collection starts before the initial state is emitted, and the Compose listener
        // is registered in between.
        subscribeToViewModelActions()
        setupForJetpackCompose()
        // The initial state is emitted on the view model's own scope, which destroy cancels
        // separately from uiScope.
        viewModel.viewModelScope.launch { InitialStateEmitter(viewModel).emit() }
    }

    internal suspend fun onShowPlayerAction() {
        // Hides the loader and replaces the pager, then sets the finished flag, all inside the
        // lock.
        mutex.withLock {
            binding.loader.isVisible = false
            replaceCurrentPlayerPagerView(fragmentManager)
            isShowPlayerActionFinished = true
        }
    }

    private fun removeCurrentPlayerPagerView() {
        // The old pager is destroyed before its views are removed, so it can release its own
        // resources first.
        playerPagerView?.destroy()
        binding.container.removeAllViews()
    }

    /**
     * Removing before adding keeps at most one pager inside the container.
     */
    private fun replaceCurrentPlayerPagerView(fragmentManager: FragmentManager) {
        removeCurrentPlayerPagerView()
        addCurrentPlayerPagerView(fragmentManager)
    }

    /**
     * On Jetpack Compose, shows the player once the view is visible on screen, if the delay is enabled.
     */
    private fun setupForJetpackCompose() {
        if (!isUsedOnJetpackCompose) return
        // The listener runs on every layout pass until one of its branches removes it.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val visibleRect = Rect()
                // getLocalVisibleRect returns false when no part of the view is visible, so the
                // listener waits for a later layout.
                val composableIsTruncated: Boolean = view.getLocalVisibleRect(visibleRect).not()
                if (composableIsTruncated) return

                // If the player was already shown by another path, the listener only unregisters.
                if (isShowPlayerActionFinished) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }

                // Without the delay flag the listener stays registered and checks again on later
                // layouts.
                if (isComposeShowPlayerActionDelay) {
                    uiScope.launch {
                        onShowPlayerAction()
                    }
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    internal fun showOpenMoreDialog(fragment: OptionMenuSheetDialogFragment) {
        // The sheet fragment is added into the container id, and commit schedules the transaction
        // rather than running it at once.
        fragmentManager.beginTransaction()
                .add(
                        StoryBlockResources.ViewIds.container,
                        fragment,
                        null
                ).commit()
    }

    internal fun subscribeToSharedActions() {
        // The player mode is resolved once, at subscription time, and handed to the collector;
        // this needs sharedViewModel and uiScope from init.
        val currentPlayerMode = scope.provideOrNull(createKey("", PlayerMode::class.java), ParametersHolder()) as PlayerMode?
            ?: error("No value found for type ${PlayerMode::class.java}")
        uiScope.launch {
            sharedViewModel.actionFlow.collect(SharedActionsCollector(this@FwStoryBlockView, currentPlayerMode))
        }
    }

    private fun subscribeToViewModelActions(){
        uiScope.launch {
            viewModel.actions.collect(ViewModelActionsCollector(this@FwStoryBlockView))
        }
    }

    /**
     * Destroy the view and release all resources.
     */
    fun destroy(): Unit = synchronized(this) {
        // Checks run in order: SDK state first, then whether the view is already destroyed, then
        // the teardown.
        when {
            !SdkStateHolder.isSdkInitialized() -> {
                errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
            }
            isDestroyed.get() -> {
                errorListener?.onFwError(StoryBlockError.DestructionFailed("StoryBlockView is already destroyed!"))
            }
            else -> {
                // Audio, the pager and the listeners are released even for a view that was never
                // initialized; only then is that case reported and teardown stopped.
                audioStateObservable.release()
                removeCurrentPlayerPagerView()

                errorListener?.let {
                    clientErrorObservable.removeListener(it)
                }
                feedLoadListener = null
                shoppingOverlayListener = null
                if (!isInitialized.get()) {
                    errorListener?.onFwError(StoryBlockError.DestructionFailed("StoryBlockView is not initialized!"))
                    return
                }
                // View-model work, the shared view model and the UI collectors are all stopped
                // before the scope's fate is decided.
                viewModel.viewModelScope.cancel()
                sharedViewModel.destroy()
                uiScope.cancel()
                if (fullscreenStateHolder.isFullscreen(embedInstanceId)) {
                    // Keep scopes opened if the Player Activity is needed to be opened.
                    parentScopeHolder.setScope(scope)
                } else {
                    // Otherwise the DI scope is unbound here, since no fullscreen player needs it.
                    unbindDi()
                }
                // After this, a second destroy takes the already-destroyed branch, and a new init
                // is accepted because isInitialized is false.
                isInitialized.set(false)
                isDestroyed.set(true)
            }
        }
    }

    /**
     * Returns the feed id.
     *
     * @return The feed id.
     */
    fun getFeedId(): String = embedInstanceId

    /**
     * Initialize FwStoryBlockView.
     *
     * @param fragmentManager The Fragment Manager used for the player and its dialogs.
     * @param lifecycleOwner The lifecycle owner.
     * @param viewOptions The view options.
     * @param pauseWhenNotVisible Notify the player when the view is attached to or detached from the window.
     */
    fun init(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            viewOptions: ViewOptions,
            pauseWhenNotVisible: Boolean = DEFAULT_PAUSE_WHEN_NOT_VISIBLE,
    ): Unit = synchronized(this) {
        // An SDK that is not initialized is reported through the listener and leaves every flag
        // unchanged.
        when {
            !SdkStateHolder.isSdkInitialized() -> {
                errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
                return
            }
            else -> {
                // The destroyed flag is cleared before the duplicate check, so a view torn down by
                // destroy can be initialized again.
                isDestroyed.set(false)
                if (isInitialized.get()) {
                    errorListener?.onFwError(StoryBlockError.InitializationFailed("StoryBlockView is already initialized! Create a new instance if you need a change."))
                    logger.e("StoryBlockView is already initialized! Create a new instance if you need a change.", LogTarget.EXTERNAL)
                    return
                }
                // A fresh uiScope is created only for an accepted initialization.
                uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                // lifecycleOwner and pauseWhenNotVisible are stored before initInternal and the
                // pager setup read them.
                this.pauseWhenNotVisible = pauseWhenNotVisible
                this.lifecycleOwner = lifecycleOwner
                removeCurrentPlayerPagerView()
                initInternal(fragmentManager, viewOptions)
                // Set only after initInternal returns, so an exception thrown during setup leaves
                // the view uninitialized.
                isInitialized.set(true)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach and detach map to viewport events only when pauseWhenNotVisible was true at init,
        // or by default before init.
        if (pauseWhenNotVisible) {
            onViewportEntered()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (pauseWhenNotVisible) {
            onViewportLeft()
        }
    }

    /**
     * Call to notify the Feed about page scrolled to the StoryBlock or other triggers of video visiblity
     */
    fun onViewportEntered() {
        // Each guard logs a warning or reports an error and returns, so nothing is forwarded
        // before init or after destroy.
        when {
            !SdkStateHolder.isSdkInitialized() -> {
                errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
                return
            }
            !isInitialized.get() -> {
                logger.w("StoryBlockView is not initialized!", LogTarget.EXTERNAL)
                return
            }
            isDestroyed.get() -> {
                logger.w("StoryBlockView is destroyed!", LogTarget.EXTERNAL)
                return
            }
        }

        // Sends the viewport-entry event to the view model's player model and the attach event to
        // the shared view model.
        viewModel.playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnEnterViewPort)
        sharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnStoryBlockAttached)
    }

    /**
     * Call to pause the Feed when page scrolled out the StoryBlock or other triggers of video visibility
     */
    fun onViewportLeft() {
        // Unlike onViewportEntered, the uninitialized and destroyed cases return silently, because
        // window detaches after destroy are routine.
        when {
            !SdkStateHolder.isSdkInitialized() -> {
                errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
                return
            }
            !isInitialized.get() -> {
                return
            }
            isDestroyed.get() -> {
                return
            }
        }
        // Pauses through the view model's player model, then reports the detach to the shared view
        // model.
        viewModel.playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnPausePlayer)
        sharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnStoryBlockDetached)
    }

    /**
     * Open the Feed in a full screen.
     */
    fun openFullscreen() {
        // Only SDK state is checked; the intent carries the scope id, embed id, current playing
        // index and the launch mode read at this moment.
        when {
            !SdkStateHolder.isSdkInitialized() -> {
                errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
                return
            }
            else -> {
                // Asks the orchestrator to resync when the fullscreen player closes, before the
                // activity starts.
                playerOrchestrator.reSyncRequiresOnClose()
                context.startActivity(
                        PlayerActivity.getIntent(
                                context,
                                scope.scopeId,
                                embedInstanceId,
                                PlayerActivity.EntryPoint.STORY_BLOCK,
                                playerFeedElementRepository.playingFeedElementIndex,
                                getPlayerLaunchMode()
                            )
                )
            }
        }
    }

    /**
     * Pause the Feed video.
     */
    fun pause() {
        // A pause before init is ignored without any error report.
        when {
            !SdkStateHolder.isSdkInitialized() -> {
                errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
                return
            }
            !isInitialized.get() -> {
                return
            }
            else -> {
                // pause and play are ignored before init, so the lateinit viewModel is never read
                // before it is assigned.
                viewModel.playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnPausePlayer)
            }
        }
    }

    /**
     * Continue playing the Feed video.
     */
    fun play() {
        when {
            !SdkStateHolder.isSdkInitialized() -> {
                errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
                return
            }
            !isInitialized.get() -> {
                return
            }
            else -> {
                // Play sends the start event and also notifies the commander of a user-initiated
                // play.
                viewModel.playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnStartPlayer)
                viewModel.storyBlockCommander.onUserPlayVideo()
            }
        }
    }

    /**
     * Removes a FwErrorListener for receiving SDK errors.
     */
    fun removeOnErrorListener(listener: FwErrorListener) {
        // Needs clientErrorObservable, which is only assigned during init.
        clientErrorObservable.removeListener(listener)
    }

    fun setFeedLoadListener(feedLoadListener: FeedLoadListener?) {
        this.feedLoadListener = feedLoadListener
    }

    /**
     * Adds a FwErrorListener for receiving SDK errors.
     */
    fun setOnErrorListener(listener: FwErrorListener) {
        // Any previous listener is removed first, so this view registers at most one listener at a
        // time; the same listener also receives the guard errors reported directly by this class.
        errorListener?.let { clientErrorObservable.removeListener(it) }
        clientErrorObservable.addListener(listener)
        errorListener = listener
    }

    fun setShoppingOverlayListener(shoppingOverlayListener: StoryBlockShoppingOverlayListener?) {
        this.shoppingOverlayListener = shoppingOverlayListener
    }

    companion object {
        /**
         * Tag used to look up the PlayerPagerFragment in enableAccessibilityInPlayerPagerFragment.
         */
        private const val PLAYER_FRAGMENT_TAG = "PLAYER_FRAGMENT_TAG"
        private const val DEFAULT_PAUSE_WHEN_NOT_VISIBLE = true
    }
}
