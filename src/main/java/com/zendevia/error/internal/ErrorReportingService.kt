/*
 * Passes each reported error to the registered listeners, on the thread that reports it.
 */
package com.zendevia.error.internal

import com.zendevia.error.FwError
import com.zendevia.error.FwErrorListener
import com.zendevia.error.FwErrorObservable
import com.zendevia.error.FwErrorReporter
import java.util.concurrent.CopyOnWriteArraySet

/** One per scope: every reported error goes to each listener added (once) in that scope. */
internal class ErrorReportingService : FwErrorReporter, FwErrorObservable {

    /**
     * A copy-on-write set keeps insertion order, ignores duplicate adds, and lets listeners be
     * added or removed while report iterates its snapshot.
     */
    private val listeners = CopyOnWriteArraySet<FwErrorListener>()

    override fun report(error: FwError) {
        listeners.forEach { it.onFwError(error) }
    }

    override fun addListener(listener: FwErrorListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: FwErrorListener) {
        listeners.remove(listener)
    }
}
