/*
 * triggerJob gets payload as its argument, and looper picks the thread that runs it, e.g. the main
 * looper for UI work.
 */
package com.zendevia.player.common

import android.os.Looper
import java.io.Serializable

/**
 * A job run with [payload] on [looper] when playback reaches [triggerPositionInMillis]; a one-time
 * trigger fires once, others each time the position is passed.
 */
interface PlayableTrigger : Serializable {
    val payload: String
    val looper: Looper
    val triggerPositionInMillis: Long
    val oneTimeTrigger: Boolean

    fun triggerJob(payload: String)
}
