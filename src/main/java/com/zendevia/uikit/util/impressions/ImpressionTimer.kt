/*
 * Runs one delayed callback at a time on the main thread. startRecord first drops any pending
 * timer, then launches a coroutine that waits the given milliseconds and calls the listener.
 * cancelRecord clears the listener and cancels the pending wait before it fires.
 */
package com.zendevia.uikit.util.impressions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImpressionTimer {
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var listener: Listener? = null
    private var notifyImpressionsJob: Job? = null

    fun interface Listener {
        fun onReachedTime()
    }

    /**
     * Calling this again restarts the wait, because the earlier timer and listener are dropped
     * before the new job is launched.
     */
    fun startRecord(duration: Long, listener: Listener) {
        cancelRecord()

        this.listener = listener

        notifyImpressionsJob = uiScope.launch {
            delay(duration)
            if (notifyImpressionsJob?.isActive == true) {
                listener.onReachedTime()
            }
        }
    }

    fun cancelRecord() {
        listener = null
        notifyImpressionsJob?.cancel()
        // Cancels running timers only, so the scope can still launch new ones
        uiScope.coroutineContext.cancelChildren()
    }
}
