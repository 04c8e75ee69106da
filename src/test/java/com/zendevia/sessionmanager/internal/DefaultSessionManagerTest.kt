/*
 * Drives DefaultSessionManager directly through onStart and onStop with the process lifecycle
 * owner. A stub UUID generator yields s0, s1 and so on, so session ids are predictable. One test
 * comes back before expiry and expects Created, Paused and Resumed with the same id. The other
 * moves expirationTime into the past by reflection and expects a new Created session with the next
 * id.
 */
package com.zendevia.sessionmanager.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.zendevia.sessionmanager.SessionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultSessionManagerTest {

    private val owner: LifecycleOwner = ProcessLifecycleOwner.get()

    private fun newManager(states: MutableList<SessionState>): DefaultSessionManager {
        // Each manager has its own counter, so ids restart at s0 in every test.
        var n = 0
        val manager = DefaultSessionManager(object : UUIDGenerator() {
            override fun generate() = "s${n++}"
        })
        manager.registerSessionObserver { states += it }
        return manager
    }

    @Test
    fun returningBeforeExpiryResumesTheSameSession() {
        val states = mutableListOf<SessionState>()
        val manager = newManager(states)

        manager.onStart(owner)
        manager.onStop(owner)
        manager.onStart(owner)

        assertEquals(
            listOf(SessionState.Created("s0"), SessionState.Paused("s0"), SessionState.Resumed("s0")),
            states,
        )
    }

    @Test
    fun returningAfterExpiryStartsANewSession() {
        val states = mutableListOf<SessionState>()
        val manager = newManager(states)
        manager.onStart(owner)
        manager.onStop(owner)
        // The 30-minute window counted from the stop has passed.
        DefaultSessionManager::class.java.getDeclaredField("expirationTime").apply {
            isAccessible = true
            // Setting it 1 ms into the past makes the next onStart treat the window as over
            // without waiting 30 minutes.
            setLong(manager, System.currentTimeMillis() - 1)
        }

        manager.onStart(owner)

        assertEquals(SessionState.Created("s1"), states.last())
        // The generator's second id is s1, so the current session differs from the first one.
        assertNotEquals("s0", manager.session)
    }
}
