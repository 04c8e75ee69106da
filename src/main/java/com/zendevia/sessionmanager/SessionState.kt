/*
 * Session states for one session id: Created, Paused and Resumed are immutable data-class variants
 * carrying it.
 */
package com.zendevia.sessionmanager

interface SessionState {
    val sessionId: String
    data class Created(override val sessionId: String) : SessionState
    data class Paused(override val sessionId: String) : SessionState
    data class Resumed(override val sessionId: String) : SessionState
}
