/*
 * Builds one bus when this object is first used and hands it out either as the full bus or as a
 * wrapper that exposes only its events. Posting and observing therefore always meet on the same
 * flow.
 */
package com.zendevia.bus

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Both factory calls hand out views of one process-wide bus, so what is posted on the [FwBus]
 * reaches every [FwReadOnlyBus] observer. Events posted while nobody observes are dropped.
 */
object FwBusFactory {
    private val bus = DefaultFwBus()

    fun create(): FwBus = bus

    /**
     * Each call returns a new wrapper, but every wrapper reads the same flow, and the wrapper
     * cannot be cast back to a poster.
     */
    fun createReadOnly(): FwReadOnlyBus = object : FwReadOnlyBus {
        override val events: SharedFlow<Any> = bus.events
    }

    private class DefaultFwBus : FwBus {
        /**
         * There is no replay, so a late subscriber sees only later events. Up to 64 events wait
         * for slow subscribers before the oldest is discarded.
         */
        private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        override val events: SharedFlow<Any> = flow.asSharedFlow()

        override fun post(event: Any) {
            // tryEmit never suspends, and with DROP_OLDEST it does not fail for lack of room, so
            // its result is ignored.
            flow.tryEmit(event)
        }
    }
}
