/*
 * Checks that HostAppAnalyticsStore reports a stored event as sent for its play id; tearDown
 * releases play-1 so its entry does not carry over.
 */
package com.zendevia.analyticsevents

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test

class HostAppAnalyticsStoreTest {

    @After
    fun tearDown() = HostAppAnalyticsStore.release("play-1")

    @Test
    fun aStoredEventCountsAsSentForItsPlayId() {
        HostAppAnalyticsStore.store("play-1", "video_start")

        assertTrue(HostAppAnalyticsStore.isSent("play-1", "video_start"))
    }
}
