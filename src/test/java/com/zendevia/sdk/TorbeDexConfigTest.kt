/*
 * Checks the config builder: build() without a client id throws IllegalStateException, and with a
 * client id it keeps the client id, user id, cache size and mute flag that were given.
 */
package com.zendevia.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TorbeDexConfigTest {

    @Test
    fun builderNeedsAClientIdAndKeepsTheOptionsGiven() {
        val context = RuntimeEnvironment.getApplication()
        assertThrows(IllegalStateException::class.java) { TorbeDexConfig.Builder(context).userId("u1").build() }

        val config = TorbeDexConfig.Builder(context)
            .clientId("client-1")
            .userId("user-1")
            .maxCacheSizeBytes(1024L)
            .muteOnLaunch(true)
            .build()
        assertEquals("client-1", config.clientId)
        assertEquals("user-1", config.userId)
        assertEquals(1024L, config.maxCacheSizeBytes)
        assertTrue(config.muteOnLaunch)
        // Neither enableCache nor livestreamPlayerInitializers was set, so these two asserts pin
        // the builder's defaults: cache on, no initializers.
        assertTrue(config.enableCache)
        assertTrue(config.livestreamPlayerInitializers.isEmpty())
    }
}
