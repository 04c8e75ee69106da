/*
 * Opens the player screen for one set of view options. Each launch takes a fresh id, builds a new
 * DI scope holding that id, the view options and a LogComponent, and binds it. It then passes the
 * scope id and the same id into the player activity's intent. The result is Success, or Failure
 * when no activity can handle the intent.
 */
package com.zendevia.sdk.internal

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import android.content.ActivityNotFoundException
import android.content.Context
import com.zendevia.datatracking.commerce.trafficsource.TrafficSourceRepository
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.pager.PlayerActivity
import com.zendevia.sdk.PlayerLaunchResult
import com.zendevia.sdk.internal.log.LogComponent
import com.zendevia.utility.UniqueIdProvider
import com.zendevia.viewoptions.ViewOptions

internal class PlayerLauncher(
    private val context: Context,
    private val idGenerator: UniqueIdProvider,
    internal val trafficSourceRepository: TrafficSourceRepository
) : ScopeComponent {
    /**
     * Starts empty and is replaced on every launch, so only the latest launch's scope is kept.
     */
    override var scope: DiScope = EmptyScope()

    /**
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    internal val coroutineScope = MainScope() + SupervisorJob() + CoroutineName("PlayerLauncher")

    fun launchPlayer(viewOptions: ViewOptions, launchMode: PlayerLaunchMode): PlayerLaunchResult {
        // The same id is registered as embedInstanceId and put into the intent, tying the activity
        // to this scope.
        val sessionId = idGenerator.getUUID()
        scope = scope {
            module {
                singleProvide("embedInstanceId") { sessionId }
                singleProvide("") { viewOptions }
                singleProvide("") { LogComponent() }
            }
        }
        bindDi()

        try {
            val scopeId = scope.scopeId
            // The player opens on the first element of the feed of this launch's view options.
            val intent = PlayerActivity.getIntent(
                context,
                parentScopeId = scopeId,
                embedInstanceId = sessionId,
                entryPoint = PlayerActivity.EntryPoint.DEEP_LINK,
                selectedIndex = 0,
                launchMode = launchMode
            )
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only this exception becomes a Failure; the scope built above stays assigned.
            return PlayerLaunchResult.Failure("Can not find the PlayerActivity")
        }

        return PlayerLaunchResult.Success
    }
}
