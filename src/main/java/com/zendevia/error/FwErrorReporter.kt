/*
 * The sending side; listeners are registered through FwErrorObservable.
 */
package com.zendevia.error

/** Reports an error to the listeners of the scope. */
interface FwErrorReporter {
    fun report(error: FwError)
}
