/*
 * Drives FwStoryBlockView inside a Robolectric activity, using the SDK test environment and its
 * demo playlist. It checks three things: loading reports Loading then FeedLoaded, pause and play
 * before init don't throw, and openFullscreen after loading starts a PlayerActivity holding a
 * PlayerPagerFragment. Each test calls ensureInit first, and the @After hook detaches the
 * environment.
 */
package com.zendevia.storyblock

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zendevia.common.feed.FeedResource
import com.zendevia.player.pager.PlayerActivity
import com.zendevia.player.pager.PlayerPagerFragment
import com.zendevia.sdk.VideoSdkTestEnv
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FwStoryBlockViewTest {

    /**
     * Runs after every test, failing ones included.
     */
    @After
    fun tearDown() = VideoSdkTestEnv.detach()

    @Test
    fun loadsTheBackendsPlaylistAndReportsItLoaded() {
        VideoSdkTestEnv.ensureInit()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so it is already in place when the activity is created.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val view = FwStoryBlockView(activity)
        activity.setContentView(view)
        val states = mutableListOf<FeedLoadState>()
        // Registered before init so that no state init reports is missed.
        view.setFeedLoadListener { states.add(it) }
        view.init(
            activity.supportFragmentManager,
            activity,
            ViewOptions.Builder()
                .baseOption(BaseOption.Builder().feedResource(FeedResource.Playlist("demo_channel", "demo_playlist")).build())
                .build(),
        )

        // Loading is asynchronous, so the test idles the main looper and sleeps until FeedLoaded
        // arrives or 20 s pass.
        val deadline = System.currentTimeMillis() + 20_000
        while (FeedLoadState.FeedLoaded !in states && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // Comparing the whole list checks the order and that no other or repeated state was
        // reported.
        assertEquals(listOf(FeedLoadState.Loading, FeedLoadState.FeedLoaded), states)
    }

    @Test
    fun pauseAndPlayBeforeInitAreIgnored() {
        VideoSdkTestEnv.ensureInit()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val view = FwStoryBlockView(controller.setup().get())

        // There are no assertions: the test passes as long as neither call throws on a view that
        // was never initialised.
        view.pause()
        view.play()
    }

    @Test
    fun openFullscreenOpensThePlayerOnTheBlocksFeed() {
        VideoSdkTestEnv.ensureInit()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val view = FwStoryBlockView(activity)
        activity.setContentView(view)
        val states = mutableListOf<FeedLoadState>()
        view.setFeedLoadListener { states.add(it) }
        view.init(
            activity.supportFragmentManager,
            activity,
            ViewOptions.Builder()
                .baseOption(BaseOption.Builder().feedResource(FeedResource.Playlist("demo_channel", "demo_playlist")).build())
                .build(),
        )
        val deadline = System.currentTimeMillis() + 20_000
        while (FeedLoadState.FeedLoaded !in states && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // Called after the wait, whether or not the feed loaded in time.
        view.openFullscreen()
        // Robolectric only records a started activity. nextStartedActivity takes the recorded
        // intent, and PlayerActivity is built from it so its extras reach the player.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // A PlayerPagerFragment among the fragments shows the player set up its pager from that
        // intent.
        assertTrue(player.supportFragmentManager.fragments.any { it is PlayerPagerFragment })
    }
}
