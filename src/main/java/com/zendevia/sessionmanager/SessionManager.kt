/*
 * Callers read session directly and pair registerSessionObserver with deregisterSessionObserver to
 * receive state updates.
 */
package com.zendevia.sessionmanager

/** Holds the current app session id and tells observers when sessions start, pause and resume. */
interface SessionManager {
    val session: String

    fun registerSessionObserver(sessionObserver: SessionObserver)

    fun deregisterSessionObserver(sessionObserver: SessionObserver)
}
