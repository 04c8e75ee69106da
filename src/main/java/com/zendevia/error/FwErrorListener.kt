/*
 * A fun interface, so a lambda can be passed where a listener is expected.
 */
package com.zendevia.error

/** Receives the errors of a view or of the SDK. */
fun interface FwErrorListener {
    fun onFwError(error: FwError)
}
