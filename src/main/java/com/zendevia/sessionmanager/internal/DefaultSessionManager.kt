/*
 * Tracks one session id across app foreground and background transitions and tells registered
 * observers about each change. At construction it adds itself to the process lifecycle. The first
 * start reports Created, and every stop reports Paused. A later start reports Resumed, or makes a
 * new id and reports Created if the expiration time set at the last stop has passed. Observers are
 * kept in a plain mutable set, so registering the same observer twice has no effect.
 */
package com.zendevia.sessionmanager.internal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.sessionmanager.SessionObserver
import com.zendevia.sessionmanager.SessionState
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

internal class DefaultSessionManager(private val uuidGenerator: UUIDGenerator) : SessionManager, DefaultLifecycleObserver {

    override var session: String = uuidGenerator.generate()
        private set

    /**
     * Set at construction, reset on every stop, and compared with the current time on each later
     * start.
     */
    private var expirationTime: Long = getNewExpirationTime()

    private val firstLaunch = AtomicBoolean(true)

    private val sessionObservers = mutableSetOf<SessionObserver>()

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun registerSessionObserver(sessionObserver: SessionObserver) {
        sessionObservers.add(sessionObserver)
    }

    override fun deregisterSessionObserver(sessionObserver: SessionObserver) {
        sessionObservers.remove(sessionObserver)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Only the first start reports Created for the id made at construction, without any expiry
        // check.
        if (firstLaunch.get()) {
            sessionObservers.forEach { it.onSessionStateChanged(SessionState.Created(session)) }
            firstLaunch.set(false)
        } else {
            // A new session starts once the app stayed in the background past the expiration time
            if (getNow() >= expirationTime) {
                session = uuidGenerator.generate()
                sessionObservers.forEach { it.onSessionStateChanged(SessionState.Created(session)) }
            } else {
                sessionObservers.forEach { it.onSessionStateChanged(SessionState.Resumed(session)) }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Expiry counts from the moment the app goes to the background, so a return within 30
        // minutes keeps the same session.
        expirationTime = getNewExpirationTime()
        sessionObservers.forEach { it.onSessionStateChanged(SessionState.Paused(session)) }
    }

    companion object {
        /**
         * 1800000 ms = 30 × 60 × 1000, that is 30 minutes.
         */
        private const val SESSION_EXPIRATION_DURATION_IN_MILLIS = 1800000

        private fun getNewExpirationTime(): Long {
            return getNow() + SESSION_EXPIRATION_DURATION_IN_MILLIS
        }

        private fun getNow(): Long {
            // Current wall-clock time in milliseconds since the epoch.
            return Calendar.getInstance().time.time
        }
    }
}
