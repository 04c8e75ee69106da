/*
 * ErrorReportingService implements both this interface and FwErrorReporter for one scope.
 */
package com.zendevia.error

/** Hands the errors reported in a scope to its listeners. */
interface FwErrorObservable {
    fun addListener(listener: FwErrorListener)

    fun removeListener(listener: FwErrorListener)
}
