/*
 * Ties an activity's picture-in-picture behaviour to an injected PipController. On each start and
 * new intent, the activity registers its player with the controller, pushes fresh PiP params to
 * the system and reports the current mode. Controller event flows collected in onCreate make it
 * enter PiP or finish when asked. Every later lifecycle callback first finishes the activity if
 * the SDK is not initialized. It then returns early when onCreate found the DI scope unbound and
 * set isRecreatedAfterProcessDeath. Subclasses supply the player id, the PiP flag, the source
 * rectangle and the reaction to the PiP window closing.
 */
package com.zendevia.player.common.pip

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Rational

import androidx.lifecycle.lifecycleScope

import com.zendevia.common.SdkStateHolder
import com.zendevia.di.android.ScopeAwareActivity
import com.zendevia.di.android.scopeBounded
import com.zendevia.di.scope.lazyInject
import com.zendevia.player.common.internal.pip.PipController
import com.zendevia.player.common.pip.model.PipPlayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class PipSupportFragmentActivity : ScopeAwareActivity() {

    private val pipController: PipController by lazyInject()
    val pipObservable: PipObservable by lazyInject()
    /**
     * Lazy, so pipController is resolved only when this flow is first read.
     */
    val resumePlayerEventFlow: Flow<Boolean> by lazy { pipController.resumePlayerEventFlow }

    /**
     * Set only in onCreate when scopeBounded() is false; afterwards callbacks skip controller work
     * and onDestroy does not remove the active player.
     */
    var isRecreatedAfterProcessDeath = false
        private set

    private val rational: Rational
        get() {
            // A fixed 9:16 ratio, so the PiP window is always portrait.
            return Rational(9, 16)
        }

    private val pipParams: PictureInPictureParams
        get() {
            // A new empty Rect is passed on every read; the subclass returns the rectangle used as
            // the source hint.
            val sourceRectangle = setSourceRect(Rect())
            val pipParamsBuilder = PictureInPictureParams.Builder()
                .setAspectRatio(rational)
                .setSourceRectHint(sourceRectangle)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On API 31+ auto-enter mirrors isPipAllowed() at the moment the params are built,
                // so each rebuild picks up the current value.
                pipParamsBuilder.setAutoEnterEnabled(pipController.isPipAllowed())
            }
            return pipParamsBuilder.build()
        }

    abstract fun setSourceRect(rect: Rect): Rect

    fun updatePlayerState(isPlaying: Boolean, contentId: String, ignorePipUpdate: Boolean) {
        // When true, the controller never hears about this play state or content id.
        if (ignorePipUpdate) {
            return
        }
        pipController.updatePlayerStatus(isPlaying, contentId)
    }

    internal fun enterPipMode(): Boolean {
        // Returns the platform's answer on whether PiP was actually entered.
        return enterPictureInPictureMode(pipParams)
    }

    private fun setPipParams() {
        setPictureInPictureParams(pipParams)
    }

    private fun setupPip() {
        pipController.setActivePlayer(
            PipPlayer(
                embedInstanceId,
                isPipEnabledForActivePlayer(),
            ),
        )
    }

    abstract fun onPipPlayerClosed()
    abstract fun isPipEnabledForActivePlayer(): Boolean
    abstract val embedInstanceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SdkStateHolder.isSdkInitialized()) {
            finish()
            return
        }
        if (!scopeBounded()) {
            isRecreatedAfterProcessDeath = true
            finish()
            return
        }
        // The collectors run in lifecycleScope, so they stop when the activity is destroyed.
        lifecycleScope.launch {
            pipController.enterPipEventFlow.collect {
                enterPipMode()
            }
        }
        lifecycleScope.launch {
            pipController.closePipEventFlow.collect {
                finish()
            }
        }
        lifecycleScope.launch {
            if (pipController.isPipAllowed()) {
                setPipParams()
            }
        }
    }

    override fun onDestroy() {
        // The player is removed only when the early exits in onCreate did not apply, because
        // otherwise it was never registered.
        if (SdkStateHolder.isSdkInitialized() && !isRecreatedAfterProcessDeath) {
            pipController.removeActivePlayer()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!SdkStateHolder.isSdkInitialized()) {
            finish()
            return
        }
        if (isRecreatedAfterProcessDeath) {
            return
        }
        // Registers the player again and rebuilds the params, so a reused instance reflects the
        // subclass's current values.
        setupPip()
        setPipParams()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        if (!SdkStateHolder.isSdkInitialized()) {
            finish()
            return
        }
        if (isRecreatedAfterProcessDeath) {
            return
        }
        pipController.updateIsInPipMode(isInPictureInPictureMode)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onStart() {
        super.onStart()
        if (!SdkStateHolder.isSdkInitialized()) {
            finish()
            return
        }
        if (isRecreatedAfterProcessDeath) {
            return
        }
        setupPip()
        setPipParams()
        // Reports the present mode directly, instead of relying only on changes seen in
        // onPictureInPictureModeChanged.
        pipController.updateIsInPipMode(isInPictureInPictureMode)
    }

    override fun onStop() {
        super.onStop()
        if (!SdkStateHolder.isSdkInitialized()) {
            finish()
            return
        }
        if (isRecreatedAfterProcessDeath) {
            return
        }
        // Stopping while this player is in PiP is treated as the PiP window closing.
        if (pipObservable.isInPipMode(embedInstanceId)) {
            onPipPlayerClosed()
        }
    }

    override fun onUserLeaveHint() {
        if (!SdkStateHolder.isSdkInitialized()) {
            finish()
            return
        }
        if (isRecreatedAfterProcessDeath) {
            return
        }
        // When PiP is not allowed, this returns without calling super.onUserLeaveHint().
        if (!pipController.isPipAllowed()) {
            return
        }
        // From Android 12 on, auto-enter is handled through the PiP params.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            enterPipMode()
        }
        super.onUserLeaveHint()
    }
}
