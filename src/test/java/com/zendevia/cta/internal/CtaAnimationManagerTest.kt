/*
 * Checks the CTA animation timeline on a paused main looper, using a percentage show delay
 * resolved against the video duration and a delay in seconds before the colour change and
 * completion. Callbacks record events, alpha and colour, so each idle step can assert what has
 * fired so far.
 */
package com.zendevia.cta.internal

import android.graphics.Color
import android.os.Looper
import com.zendevia.common.cta.CtaDelay
import com.zendevia.common.cta.CtaDelayUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CtaAnimationManagerTest {

    @Test
    fun showsAfterTheDelayThenTurnsToTheEndColourAndFinishes() {
        // Worked example: 0.5 of a 4,000 ms video gives a 2,000 ms show delay. Nothing has fired
        // by 1,900 ms, and "visible" with full alpha has fired by 2,400 ms. The further 2,500 ms
        // covers the two-second delay plus animation time before "done" and the end colour.
        val manager = CtaAnimationManager(
            CtaContext(RuntimeEnvironment.getApplication()),
            CtaDelay(0.5f, CtaDelayUnit.PERCENTAGE),
            CtaDelay(2f, CtaDelayUnit.SECONDS),
        )
        val events = mutableListOf<String>()
        var alpha = 0f
        var color = 0
        manager.onViewVisible = { events += "visible" }
        manager.onAnimatedValueChanged = { alpha = it }
        manager.onAnimatedValueChangedColor = { color = it }
        manager.onAnimationsDone = { events += "done" }

        manager.startAnimation(videoDurationInMillis = 4_000L, endColor = Color.RED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_900))
        assertTrue(events.isEmpty())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("visible"), events)
        assertEquals(1f, alpha, 0f)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500))
        assertEquals(listOf("visible", "done"), events)
        assertEquals(Color.RED, color)
    }
}
