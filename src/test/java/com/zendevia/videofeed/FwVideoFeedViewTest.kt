/*
 * Exercises FwVideoFeedView against the SDK test environment's demo playlist. It checks that six
 * videos show in the backend's order, that the feed loads again after destroy, that thumbnail
 * impressions are reported once each while scrolling, and that the loading item follows the last
 * video. Each test calls ensureInit and wraps a plain activity in a Material theme. It then polls,
 * idling the main looper and sleeping, until a condition holds or a deadline passes; the @After
 * hook detaches the environment.
 */
package com.zendevia.videofeed

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.ContextThemeWrapper
import com.zendevia.common.feed.FeedResource
import com.zendevia.sdk.VideoSdkTestEnv
import com.zendevia.videofeed.internal.adapters.FeedItemViewHolder
import com.zendevia.videofeed.internal.adapters.LoadingViewHolder
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FwVideoFeedViewTest {

    /**
     * Runs after every test, failing ones included.
     */
    @After
    fun tearDown() = VideoSdkTestEnv.detach()

    @Test
    fun showsTheVideosOfTheBackendsPlaylistFeed() {
        VideoSdkTestEnv.ensureInit()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The plain Activity has no Material theme, so the view gets one through a
        // ContextThemeWrapper.
        val view = FwVideoFeedView(ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        activity.setContentView(view)
        var loaded = false
        // Only LoadData sets the flag; every other state is ignored.
        view.setOnFeedViewStateListener { if (it == FeedViewState.LoadData) loaded = true }
        view.init(
            ViewOptions.Builder()
                .baseOption(BaseOption.Builder().feedResource(FeedResource.Playlist("demo_channel", "demo_playlist")).build())
                .build(),
        )

        val deadline = System.currentTimeMillis() + 30_000
        // It waits on both the flag and six items, because the state and the adapter's contents
        // need not arrive together.
        while ((!loaded || view.listAdapter.itemCount < 6) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // One more idle lets any pending main-thread work settle before reading the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue(loaded)
        // The playlist holds six videos, in the backend's order.
        assertEquals(6, view.listAdapter.itemCount)
        assertEquals("Video 1", view.listAdapter.getFeedItem(0).feedElement.caption)
        // The first caption and the sixth id together confirm the backend's order from both ends.
        assertEquals("video6", view.listAdapter.getFeedItem(5).feedElement.id)
    }

    @Test
    fun showsTheFeedAgainWhenInitialisedAfterDestroy() {
        VideoSdkTestEnv.ensureInit()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FwVideoFeedView(ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        activity.setContentView(view)
        val options = ViewOptions.Builder()
            .baseOption(BaseOption.Builder().feedResource(FeedResource.Playlist("demo_channel", "demo_playlist")).build())
            .build()
        // init, destroy and init run back to back with no idling. The second init must load the
        // feed even though destroy tore down the first.
        view.init(options)
        view.destroy()
        view.init(options)

        val deadline = System.currentTimeMillis() + 20_000
        while (view.listAdapter.itemCount < 6 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertEquals(6, view.listAdapter.itemCount)
    }

    @Test
    fun reportsEachThumbnailImpressionOnceWhenMoreVideosScrollIntoView() {
        VideoSdkTestEnv.ensureInit()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FwVideoFeedView(ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        activity.setContentView(view)
        view.init(
            ViewOptions.Builder()
                .baseOption(BaseOption.Builder().feedResource(FeedResource.Playlist("demo_channel", "demo_playlist")).build())
                .build(),
        )
        // The ids in this view's thumbnail impressions so far, one entry per report.
        fun reported(): List<String> = VideoSdkTestEnv.serverState { true }.getJSONArray("pixels").let { hits ->
            (0 until hits.length()).map { Uri.parse("http://pixel" + hits.getString(it)) }
                .filter { it.path == "/feed:create_thumbnail_impression" }
                .map { JSONObject(it.getQueryParameter("event_properties")!!) }
                .filter { it.getString("embed_instance_id") == view.embedInstanceId }
                .flatMap { props -> props.getJSONArray("videos").let { v -> (0 until v.length()).map { v.getJSONObject(it).getString("_video_id") } } }
        }
        // Idles in 100 ms steps for up to 20 s.
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
        }
        // reported() puts a host in front of each stored pixel so Uri can parse its path and
        // query. It keeps only thumbnail-impression hits whose embed_instance_id matches this view
        // and flattens their video ids in report order. A repeated id therefore shows up twice,
        // and the exact-list assertions catch it.
        idleUntil { reported().isNotEmpty() }
        // The first three videos are shown; a short scroll brings the fourth one in.
        assertEquals(listOf("video1", "video2", "video3"), reported())
        // A 100 px horizontal scroll, run by the following idles, brings the next card into view.
        view.binding.recyclerView.smoothScrollBy(100, 0)
        idleUntil { "video4" in reported() }
        // The exact list shows video1 to video3 were not reported again when video4 came in.
        assertEquals(listOf("video1", "video2", "video3", "video4"), reported())
    }

    @Test
    fun keepsTheLastVideoShownBeforeTheLoadingItemWhileMoreVideosLoad() {
        VideoSdkTestEnv.ensureInit()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FwVideoFeedView(ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        activity.setContentView(view)
        view.init(
            ViewOptions.Builder()
                .baseOption(BaseOption.Builder().feedResource(FeedResource.Playlist("demo_channel", "demo_playlist")).build())
                .build(),
        )
        val deadline = System.currentTimeMillis() + 20_000
        // It waits on the applied list, then idles 500 ms so the six items are laid out.
        while (view.listAdapter.currentList.size < 6 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // More videos are loading while the viewer is at the end of the six.
        view.setLoading(view.listAdapter, true)
        val recyclerView = view.binding.recyclerView
        // itemCount - 1 is 6, which is the loading item; scrolling there puts the end of the list
        // on screen.
        recyclerView.scrollToPosition(view.listAdapter.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Position 5, the last of the six videos, must still be bound as a video next to the
        // loading item at position 6.
        assertTrue(recyclerView.findViewHolderForAdapterPosition(5) is FeedItemViewHolder)
        assertTrue(recyclerView.findViewHolderForAdapterPosition(6) is LoadingViewHolder)
    }
}
