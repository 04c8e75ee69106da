/*
 * A fun interface, so callers can pass a lambda to handle state changes.
 */
package com.zendevia.sessionmanager

fun interface SessionObserver {
    fun onSessionStateChanged(sessionState: SessionState)
}
