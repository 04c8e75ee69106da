/*
 * Hosts the fullscreen player as an activity that builds its own dependency scope from launch
 * extras and then shows a PlayerPagerFragment inside its container. onCreate and onNewIntent both
 * run initDi before initPlayerPager, so every later lookup through scope sees the scope chosen for
 * the current entry point. initPlayerPager obtains the activity view model and the shared player
 * view model, then starts collectors that turn their actions into loader changes, fragment swaps,
 * option sheets and story-block or fullscreen notifications. Every lifecycle callback first
 * finishes the activity when the SDK is not initialized or the process was recreated. onDestroy
 * undoes the fullscreen and story-block state, releases audio state for some entry points and
 * unbinds the scope.
 */
package com.zendevia.player.pager

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.PlayerMode
import com.zendevia.common.SdkStateHolder
import com.zendevia.common.di.ParentScopeHolder
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.toggleKeepScreenOn
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.di.scope.lazyInject
import com.zendevia.feed.fullscreen.FullscreenStateController
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipSupportFragmentActivity
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.pager.databinding.FwPlayerPagerActivityPlayerBinding
import com.zendevia.player.pager.internal.PlayerActivityViewModel
import com.zendevia.player.pager.optionmenu.OptionMenuSheetDialogFragment
import com.zendevia.player.pager.optionmenu.internal.OptionMenuScreenType
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.viewoptions.ViewOptions
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Implements ScopeComponent, so the scope field is the container that injection in this class
 * resolves against; subclasses are chosen by launch mode in getIntent.
 */
internal open class PlayerActivity : PipSupportFragmentActivity(), ScopeComponent {

    private lateinit var binding: FwPlayerPagerActivityPlayerBinding

    /**
     * Stays empty until initDi copies it from the intent; later calls compare against it to detect
     * a different embed instance.
     */
    override var embedInstanceId: String = ""

    /**
     * An EmptyScope placeholder until bindDiScopeForEntryPoint replaces it, so nothing may inject
     * from scope before initDi runs.
     */
    override var scope: DiScope = EmptyScope()

    var viewModel: PlayerActivityViewModel? = null

    var playerSharedViewModel: PlayerSharedViewModel? = null

    /**
     * Resolved from the global scope rather than the activity scope, because attachBaseContext
     * reads it before any activity scope exists.
     */
    private val localeProvider: LocaleProvider by GlobalDiScope.lazyInject()

    /**
     * Resolved lazily from this activity's own scope, so it is only safe to read after initDi;
     * onDestroy reads it only after the early return for an uninitialized SDK.
     */
    private val rememberUserAudioState: Lazy<Boolean> = lazyInject(
        qualifier = "REMEMBER_USER_AUDIO_STATE_QUALIFIER",
    )

    /**
     * Holds the collectors started by initPlayerPager, so a repeated call through onNewIntent can
     * cancel the previous set before starting new ones.
     */
    private val uiActionJobs: MutableList<Job> = mutableListOf()

    /**
     * A getter, not a stored value, so each access resolves against whatever scope is bound at
     * that moment and yields null when the scope lacks the controller.
     */
    private val fullscreenStateController: FullscreenStateController?
        get() = scope.injectOrNull()

    private val storyBlockCommander: StoryBlockCommander?
        get() = scope.injectOrNull()

    /**
     * Reads a Serializable extra with the typed API from Android 13 on; on older versions a safe
     * cast returns null when the stored value has another type.
     */
    private inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as? T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A process restore relaunches the activity without the in-memory DI graph, so the
        // activity closes instead of injecting from missing scopes.
        if (SdkStateHolder.isSdkInitialized().not() || isRecreatedAfterProcessDeath) {
            finish()
            return
        }
        val entryPoint = intent.getSerializableExtraCompat<EntryPoint>(ENTRY_POINT_ARG)
        // A reorder intent carries no embed id or parent scope, so an instance created from it
        // cannot build its scope and closes at once.
        if (entryPoint == EntryPoint.REORDER_TO_FRONT) {
            finish()
            return
        }

        initDi(intent)

        // Requires initDi to have bound the real scope just above; on the placeholder EmptyScope
        // this lookup has nothing to resolve.
        val isLandscapeAvailable: Boolean = scope.inject(qualifier = "PLAYER_ENABLE_ORIENTATION_QUALIFIER")
        requestedOrientation = if (isLandscapeAvailable) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The binding must exist before initPlayerPager, because the action collectors it starts
        // reach binding.container and binding.loader.
        binding = FwPlayerPagerActivityPlayerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initPlayerPager(intent)

        // Forwards each resume request from the PiP base class to the shared view model while the
        // lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            this@PlayerActivity.resumePlayerEventFlow.collect {
                playerSharedViewModel?.onEvent(PlayerSharedViewModel.UiEvent.OnResumePlayerOnPiP)
            }
        }
        this.toggleKeepScreenOn(true)
    }

    override fun onResume() {
        super.onResume()
        if (SdkStateHolder.isSdkInitialized().not() || isRecreatedAfterProcessDeath) {
            finish()
            return
        }
        // Runs on every resume because the system bars can reappear while the activity is in the
        // background.
        hideSystemNavigationUI()
    }

    override fun onNewIntent(intent: Intent?) {
        intent ?: return

        if (SdkStateHolder.isSdkInitialized().not() || isRecreatedAfterProcessDeath) {
            finish()
            return
        }

        // setIntent comes first so that later reads of intent in onDestroy and onBackPressed see
        // the new entry point rather than the launch one.
        setIntent(intent)
        initDi(intent)
        initPlayerPager(intent)
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        // If the SDK was never usable, no scope was bound, so all cleanup is skipped and only the
        // framework teardown runs.
        if (SdkStateHolder.isSdkInitialized().not() || isRecreatedAfterProcessDeath) {
            super.onDestroy()
            return
        }
        // Closing while in PiP is reported separately by onPipPlayerClosed with isPipMode true, so
        // this report covers only the non-PiP close.
        if (!pipObservable.isInPipMode(embedInstanceId)) {
            viewModel?.reportOnPlayerActivityClosed(isPipMode = false, taskId = taskId)
        }
        val entryPoint = intent.getSerializableExtraCompat<EntryPoint>(ENTRY_POINT_ARG)
        // A finishing story-block player hands fullscreen back to the story block and keeps the
        // shared view model; every other case destroys the shared view model.
        if (entryPoint == EntryPoint.STORY_BLOCK && isFinishing) {
            storyBlockCommander?.onStoryBlockFullScreenChanged(false)
        } else {
            playerSharedViewModel?.destroy()
        }
        if (entryPoint == EntryPoint.DEEP_LINK) {
            releaseAudioStateObservable()
        }
        // A feed launch keeps the audio state for later players unless the remembered user audio
        // setting is on, in which case it is released here.
        if (entryPoint == EntryPoint.FEED_VIEW && rememberUserAudioState.value) {
            releaseAudioStateObservable()
        }

        fullscreenStateController?.setFullscreen(embedInstanceId = null)
        // Detach from the parent scope and drop this scope's modules
        if (scope.injectOrNull<ParentScopeHolder>()?.scope != null) {
            scope.parentScope = null
            scope.modules.clear()
        }

        this.toggleKeepScreenOn(false)

        // Runs after the lookups above, because each of them still resolves against the bound
        // scope.
        unbindDi()
        super.onDestroy()
    }

    /**
     * Explicitly releases the AudioStateObservable of the current scope.
     */
    private fun releaseAudioStateObservable() {
        val audioStateObservable = scope.inject<AudioStateObservable>()
        audioStateObservable.release()
    }

    /**
     * Read from the current scope each time it is called, so the answer follows the scope of the
     * latest intent.
     */
    override fun isPipEnabledForActivePlayer(): Boolean = scope.inject(qualifier = "ENABLE_PIP_MODE_QUALIFIER")

    override fun onPipPlayerClosed() {
        viewModel?.reportOnPlayerActivityClosed(isPipMode = true, taskId = taskId)
    }

    override fun setSourceRect(rect: Rect): Rect {
        // Fills the caller's rect with the container's on-screen bounds and returns that same
        // object, which the PiP base class uses as the source area.
        binding.container.getGlobalVisibleRect(rect)
        return rect
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (SdkStateHolder.isSdkInitialized().not() || isRecreatedAfterProcessDeath) {
            finish()
            return
        }
        // A mode change seen while only CREATED means the activity is already stopped, for example
        // after the PiP window was dismissed, so fullscreen and story-block state are reset and
        // the activity closes.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            storyBlockCommander?.onStoryBlockFullScreenChanged(false)
            fullscreenStateController?.setFullscreen(embedInstanceId = null)
            finish()
        }
    }

    override fun onBackPressed() {
        val entryPoint = intent.getSerializableExtraCompat<EntryPoint>(ENTRY_POINT_ARG)
        // Story-block players release fullscreen before the default back handling so the embedding
        // view can restore its compact state.
        if (entryPoint == EntryPoint.STORY_BLOCK) {
            storyBlockCommander?.onStoryBlockFullScreenChanged(false)
            fullscreenStateController?.setFullscreen(embedInstanceId = null)
        }
        onBackPressedDispatcher.onBackPressed()
        playerSharedViewModel?.onEvent(PlayerSharedViewModel.UiEvent.OnBackButtonPressed)
    }

    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(updatedLocaleContext(newBase))

    private fun updatedLocaleContext(context: Context): Context {
        // Without an initialized SDK there is no locale provider; onCreate then finishes the activity.
        if (SdkStateHolder.isSdkInitialized().not()) return context
        val configuration = context.resources.configuration
        // Applies both the language and the layout direction, so right-to-left locales also mirror
        // the layout.
        configuration.setLocale(localeProvider.locale)
        configuration.setLayoutDirection(localeProvider.locale)
        return context.createConfigurationContext(configuration)
    }

    private fun initDi(intent: Intent) {
        val entryPoint = intent.getSerializableExtraCompat<EntryPoint>(ENTRY_POINT_ARG)
        if (entryPoint == EntryPoint.REORDER_TO_FRONT) return

        // The embed id is required; a missing extra fails fast with an exception instead of
        // binding an unnamed scope.
        val embedInstanceIdArg = intent.getStringExtra(EMBED_INSTANCE_ID_ARG) ?: kotlin.run {
            throw IllegalArgumentException("Cannot proceed without EmbedInstanceId!")
        }
        // The first call has an empty id and skips this; a second intent with the same id keeps
        // the existing binding and only rebinds below.
        if (embedInstanceId.isNullOrBlank().not() && embedInstanceIdArg != embedInstanceId) {
            // Another embed instance is being opened: drop the DI of the previous one
            unbindDi()
        }
        bindDiScopeForEntryPoint(
            intent = intent,
            entryPoint = entryPoint!!,
            fwEmbedInstanceId = embedInstanceIdArg,
        )
        embedInstanceId = embedInstanceIdArg
    }

    private fun initPlayerPager(intent: Intent) {
        val entryPoint = intent.getSerializableExtraCompat<EntryPoint>(ENTRY_POINT_ARG)
        if (entryPoint == EntryPoint.REORDER_TO_FRONT) return

        // Mark the story block as fullscreen when the player was opened from it
        if (entryPoint == EntryPoint.STORY_BLOCK) storyBlockCommander?.onStoryBlockFullScreenChanged(true)

        // Defaults to 0, the first item, when the intent carries no index.
        val selectedIndex: Int = intent.getIntExtra(SELECTED_INDEX, 0)

        fullscreenStateController?.setFullscreen(embedInstanceId = embedInstanceId)

        // The view model key includes the scope id, so each bound scope gets its own
        // PlayerActivityViewModel instead of reusing one from an earlier scope.
        val viewModelKey = createKey("", PlayerActivityViewModel::class.java)
        viewModel = ViewModelProvider(
            this,
            summonFactory(viewModelKey, ParametersHolder()) as ViewModelProvider.Factory,
        )[getViewModelKey(viewModelKey, scope.scopeId), PlayerActivityViewModel::class.java]
        playerSharedViewModel = scope.inject()
        playerSharedViewModel?.init()

        // Cancels collectors from a previous call so that after onNewIntent each action is handled
        // once, by collectors tied to the current view models.
        uiActionJobs.forEach { it.cancel() }
        uiActionJobs.add(
            lifecycleScope.launch {
                viewModel
                    ?.actionsFlow
                    ?.collect { handleViewModelAction(it) }
            },
        )
        // Resolved once per initPlayerPager call and captured by the option-sheet branches below.
        val playerMode = scope.inject<PlayerMode>()
        uiActionJobs.add(
            lifecycleScope.launch {
                playerSharedViewModel?.actionFlow?.collect { action ->
                    when (action) {
                        is PlayerSharedViewModel.Action.OpenMore -> {
                            // The live badge is shown only for streamable elements whose
                            // livestream status is ACTIVE; any other element or status gives
                            // false.
                            val isFeedElementLive = action.feedElement is Streamable &&
                                action.feedElement.status == LivestreamStatus.ACTIVE
                            val bottomSheetDialog = OptionMenuSheetDialogFragment.newInstance(
                                parentScopeId = scope.scopeId,
                                feedElement = action.feedElement,
                                playerMode = playerMode,
                                showLiveBadge = isFeedElementLive,
                            )
                            bottomSheetDialog.show(supportFragmentManager, null)
                        }
                        is PlayerSharedViewModel.Action.OpenSubtitleSelection,
                        is PlayerSharedViewModel.Action.OpenCaptionSelection,
                        -> {
                            // The two action types are handled together, and this picks the
                            // element out of whichever one arrived.
                            val feedElement = when (action) {
                                is PlayerSharedViewModel.Action.OpenSubtitleSelection -> action.feedElement
                                is PlayerSharedViewModel.Action.OpenCaptionSelection -> action.feedElement
                                else -> return@collect
                            }

                            val isFeedElementLive = feedElement is Streamable &&
                                feedElement.status == LivestreamStatus.ACTIVE
                            val bottomSheetDialog = OptionMenuSheetDialogFragment.newInstance(
                                parentScopeId = scope.scopeId,
                                feedElement = feedElement,
                                playerMode = playerMode,
                                showLiveBadge = isFeedElementLive,
                                type = OptionMenuScreenType.SUBTITLE_DETAILS,
                            )
                            bottomSheetDialog.show(supportFragmentManager, null)
                        }
                        is PlayerSharedViewModel.Action.UpdatePlayerStatus -> {
                            // In story-block compact view the PiP parameters are left unchanged,
                            // because ignorePipUpdate takes the compact flag.
                            updatePlayerState(
                                isPlaying = action.isPlaying,
                                contentId = action.contentId,
                                ignorePipUpdate = action.isStoryBlockCompactView,
                            )
                        }
                        is PlayerSharedViewModel.Action.NotifyFullScreenClicked -> {
                            // Only story-block players react: this activity closes and the story
                            // block is told to take fullscreen itself.
                            if (entryPoint == EntryPoint.STORY_BLOCK) {
                                finish()
                                storyBlockCommander?.onStoryBlockFullScreenChanged(true)
                            }
                        }
                        is PlayerSharedViewModel.Action.Close -> {
                            storyBlockCommander?.onStoryBlockFullScreenChanged(false)
                            fullscreenStateController?.setFullscreen(embedInstanceId = null)
                        }
                    }
                }
            },
        )
        uiActionJobs.add(
            lifecycleScope.launch {
                // Only entering PiP is reported, with the task id; leaving PiP emits nothing here.
                viewModel?.piPObservableFlow?.collect { isInPip ->
                    if (isInPip) {
                        viewModel?.reportEnterPIPState(taskId)
                    }
                }
            },
        )
        // Sent after all collectors are started, so the actions this event triggers, such as
        // ShowPlayer, are not missed.
        viewModel?.onEvent(PlayerActivityViewModel.UiEvent.OnCreated(selectedIndex))
    }

    private fun bindDiScopeForEntryPoint(
        intent: Intent,
        entryPoint: EntryPoint,
        fwEmbedInstanceId: String,
    ) {
        when (entryPoint) {
            EntryPoint.FEED_VIEW -> {
                // A feed launch builds a feed-specific scope and binds it under the feed's parent
                // scope id.
                val parentScopeId = intent.getStringExtra("DI_PARENT_SCOPE_ID_ARG")
                    ?: throw IllegalArgumentException("Cannot proceed without DI Parent Scope ID!")

                scope = feedViewPlayerActivityScope(this)
                bindDi(parentScopeId)
            }
            EntryPoint.DEEP_LINK -> {
                val parentScopeId = intent.getStringExtra("DI_PARENT_SCOPE_ID_ARG")
                    ?: throw IllegalArgumentException("Cannot proceed without DI Parent Scope ID!")
                // Binds the current scope under the parent only long enough to read ViewOptions,
                // then unbinds and binds a fresh deep-link scope built from those options with no
                // parent id.
                bindDi(parentScopeId)

                val viewOptions = scope.inject<ViewOptions>()

                unbindDi()
                scope = deepLinkPlayerActivityScope(this, fwEmbedInstanceId, viewOptions)
                bindDi()
            }
            EntryPoint.STORY_BLOCK -> {
                val parentScopeId = intent.getStringExtra("DI_PARENT_SCOPE_ID_ARG")
                    ?: throw IllegalArgumentException("Cannot proceed without DI Parent Scope ID!")

                // Same pattern as the feed case, but with a scope built for story blocks.
                scope = storyBlockPlayerActivityScope(this)
                bindDi(parentScopeId)
            }
            EntryPoint.REORDER_TO_FRONT -> {
                // No op
            }
        }
    }

    private fun handleViewModelAction(uiAction: PlayerActivityViewModel.UiAction) {
        when {
            uiAction == PlayerActivityViewModel.UiAction.ShowLoader -> {
                // The container and loader are toggled together, so exactly one of them is visible
                // after either action.
                binding.container.visibility = View.GONE
                binding.loader.visibility = View.VISIBLE
            }
            uiAction == PlayerActivityViewModel.UiAction.HideLoader -> {
                binding.container.visibility = View.VISIBLE
                binding.loader.visibility = View.GONE
            }
            uiAction is PlayerActivityViewModel.UiAction.ShowPlayer -> {
                showPlayer(uiAction.index)
            }
            // Clears fullscreen before finishing so the embedding view is not left in fullscreen
            // state after the activity goes away.
            uiAction == PlayerActivityViewModel.UiAction.Close -> {
                fullscreenStateController?.setFullscreen(embedInstanceId = null)
                finish()
            }
        }
    }

    private fun showPlayer(selectedIndex: Int) {
        if (SdkStateHolder.isSdkInitialized().not()) {
            finish()
            return
        }
        if (isRecreatedAfterProcessDeath) {
            finish()
            return
        }

        embedInstanceId ?: return

        val playerPagerTag = null
        // Any existing pager fragment is removed and a new one added, so each ShowPlayer starts
        // the pager from the given index instead of reusing the old fragment.
        val fwPlayerPagerFragment = supportFragmentManager.fragments
            .filterIsInstance<PlayerPagerFragment>()
            .firstOrNull()
        fwPlayerPagerFragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
        val newFragment = PlayerPagerFragment.newInstance(
            selectedIndex = selectedIndex,
        )
        supportFragmentManager.beginTransaction()
            .add(R.id.container, newFragment, playerPagerTag)
            .commit()
    }

    private fun hideSystemNavigationUI() {
        // Lets content draw behind the system bars, which are then hidden and shown only briefly
        // after a swipe from the edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.mainContainer).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Passed as a Serializable intent extra and read back with getSerializableExtraCompat.
     */
    internal enum class EntryPoint {
        FEED_VIEW,
        DEEP_LINK,
        STORY_BLOCK,
        REORDER_TO_FRONT,
    }

    companion object {
        private const val SELECTED_INDEX = "selected_index"
        private const val ENTRY_POINT_ARG = "entry_point_arg"
        private const val EMBED_INSTANCE_ID_ARG = "embed_instance_id_arg"

        fun getIntent(
            context: Context,
            parentScopeId: String,
            embedInstanceId: String,
            entryPoint: EntryPoint,
            selectedIndex: Int,
            launchMode: PlayerLaunchMode,
        ): Intent {
            // The launch mode only picks which activity class receives the intent; all three
            // receive the same extras.
            val activityClass = when (launchMode) {
                PlayerLaunchMode.SINGLE_INSTANCE -> SingleInstancePlayerActivity::class.java
                PlayerLaunchMode.SINGLE_TASK_WITH_OWN_AFFINITY -> SeparateSingleTaskPlayerActivity::class.java
                PlayerLaunchMode.SINGLE_TASK -> PlayerActivity::class.java
            }
            return Intent(context, activityClass).apply {
                // NEW_TASK lets the intent be started from a non-activity context such as an
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                putExtra(EMBED_INSTANCE_ID_ARG, embedInstanceId)
                putExtra(SELECTED_INDEX, selectedIndex)
                putExtra(ENTRY_POINT_ARG, entryPoint)
            }
        }

        /**
         * Intent that brings an already running player activity to the front.
         */
        fun getIntentForReorderToFront(context: Context): Intent {
            // Carries no embed id or parent scope, so it only works when an instance already
            // exists; a fresh instance created from it finishes in onCreate.
            return Intent(context, PlayerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                putExtra(ENTRY_POINT_ARG, EntryPoint.REORDER_TO_FRONT)
            }
        }
    }
}
