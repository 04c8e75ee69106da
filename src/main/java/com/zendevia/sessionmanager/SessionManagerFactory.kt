/*
 * Builds the default session manager with a UUIDGenerator for its ids; each call returns a new
 * manager.
 */
package com.zendevia.sessionmanager

import com.zendevia.sessionmanager.internal.DefaultSessionManager
import com.zendevia.sessionmanager.internal.UUIDGenerator

object SessionManagerFactory {
    /** Must be called on the main thread: the manager registers with the process lifecycle. */
    fun create(): SessionManager = DefaultSessionManager(UUIDGenerator())
}
