/*
 * Runs one shared polling loop on the main looper. addPlayer registers a player and posts loop
 * only when no loop is running. startLoop prunes collected players, calls updateProgress on those
 * still alive and posts loop again after the interval.
 */
package com.zendevia.player.player.internal.threading

import android.os.Handler
import android.os.Looper
import com.zendevia.player.player.ProgressUpdateLooper
import java.lang.ref.WeakReference

/**
 * Asks every added player for a progress update every [intervalInMillis] on the main thread.
 * Players are held weakly; the loop stops once none is left and starts again with the next one.
 */
internal class ProgressUpdateLooperImpl(
    private val intervalInMillis: Long = DEFAULT_INTERVAL_IN_MILLIS
) : ProgressUpdateLooper {

    private val handler = Handler(Looper.getMainLooper())
    private val players = mutableListOf<WeakReference<ProgressUpdater>>()
    private val updateProgress = UpdateProgressRunnable(this)
    private val loop = Runnable { updateProgress() }
    /**
     * True while a pass is posted or running; it is guarded by the players lock, together with the
     * list.
     */
    private var isLooping = false

    override fun addPlayer(player: ProgressUpdater) {
        synchronized(players) {
            players.add(WeakReference(player))
            if (isLooping) return
            isLooping = true
        }
        handler.post(loop)
    }

    fun startLoop() {
        val alive = synchronized(players) {
            players.removeAll { it.get() == null }
            if (players.isEmpty()) isLooping = false
            players.mapNotNull { it.get() }
        }
        // Callbacks run outside the lock. With the default 500 ms interval, each player updates
        // about twice a second.
        if (alive.isEmpty()) return
        alive.forEach { it.updateProgress() }
        handler.postDelayed(loop, intervalInMillis)
    }

    private companion object {
        const val DEFAULT_INTERVAL_IN_MILLIS = 500L
    }
}
