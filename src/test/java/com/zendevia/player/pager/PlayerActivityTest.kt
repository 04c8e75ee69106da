/*
 * Runs PlayerActivity end to end on the SDK set up by VideoSdkTestEnv and its mock server.
 * launchOnPlaylist initializes the SDK, launches through PlayerLauncher and builds the activity
 * from the intent that was started. It then polls the main looper until the pager's
 * VideoPlayerFragment pages exist. openFromFeedView reaches the player by tapping the first video
 * of an FwVideoFeedView instead. shownTexts and tap walk the view tree to read visible text and to
 * click the way a finger would. tearDown detaches the environment after each test, so every test
 * calls ensureInit itself or through a helper, except the restore test, which must run without it.
 */
package com.zendevia.player.pager

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zendevia.common.feed.FeedResource
import com.zendevia.cta.FwCtaButtonView
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.pager.internal.adapter.ViewPagerAdapter
import com.zendevia.player.pager.optionmenu.OptionMenuSheetDialogFragment
import com.zendevia.player.pager.videoplayer.VideoPlayerFragment
import com.zendevia.sdk.PlayerLaunchResult
import com.zendevia.sdk.VideoSdkTestEnv
import com.zendevia.player.player.internal.exo.DefaultExoPlayer
import com.zendevia.sdk.internal.PlayerLauncher
import com.zendevia.shopping.ProductCardsOptions
import com.zendevia.shopping.Shopping
import com.zendevia.shopping.ShoppingViewOptions
import com.zendevia.shopping.internal.productdetails.imagepager.ImagePagerView
import com.zendevia.videofeed.FwVideoFeedView
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @After
    fun tearDown() = VideoSdkTestEnv.detach()

    @Test
    fun theLaunchedPlayerShowsThePlaylistInItsPagerStartingWithTheFirstVideo() {
        val (activity, pages) = launchOnPlaylist()
        val pager = activity.findViewById<PlayerPagerView>(R.id.player_pager_view)
        // The pager holds the first videos of the playlist (loaded lazily), the first one shown.
        val adapter = pager.binding.pager.adapter as ViewPagerAdapter
        // The pager's adapter holds the playlist's elements: item 0 is checked by caption, item 1
        // by id.
        assertEquals("Video 1", adapter.getItem(0)?.feedElement?.caption)
        assertEquals("video2", adapter.getItem(1)?.feedElement?.id)
        // Page 0, video1, is the one shown.
        assertEquals(0, pager.binding.pager.currentItem)
        // Each page gets its video's id in its VIDEO_ID_ARG argument.
        assertEquals("video1", pages.first().arguments?.getString("VIDEO_ID_ARG"))
    }

    @Test
    fun theVideoPagePlaysItsVideoOnAPlayerOfThePlayerCoreModule() {
        val (_, pages) = launchOnPlaylist()
        // The page's player is the media-library player that playerCoreScopedModule builds
        // (PlayerFactory), prepared with the video's playback url.
        val player = pages.first().player
        // Besides the type check, the is test smart-casts nothing here, so the lines below still
        // use safe calls.
        assertTrue(player is DefaultExoPlayer)
        assertEquals("video1", player?.currentPlayable?.id)
        // The expected URI is the server's playback URL for video1.
        assertEquals(VideoSdkTestEnv.server.url("/media/video1.m3u8"), player?.currentPlayable?.uri)
    }

    @Test
    fun theMoreButtonOpensTheOptionsSheet() {
        val (activity, pages) = launchOnPlaylist()
        // tap idles the main looper for 500 ms afterwards, so the dialog fragment has been added
        // by the time the assertion runs.
        tap(pages.first().btnMore)
        assertTrue(activity.supportFragmentManager.fragments.any { it is OptionMenuSheetDialogFragment })
    }

    @Test
    fun theCloseButtonClosesThePlayerOnAPlaylistOfSeveralVideos() {
        val (activity, pages) = launchOnPlaylist()
        // Precondition: the close button is tested with more than one item in the pager.
        assertTrue(activity.findViewById<PlayerPagerView>(R.id.player_pager_view).binding.pager.adapter!!.itemCount > 1)
        tap(pages.first().closeView)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aProductCardOfTheVideoSaysBuyNowWhenAskedAndOpensTheProductWithItsImages() {
        // afterInit runs after ensureInit and before the launch, so the options are set by the
        // time the cards render.
        val (activity, pages) = launchOnPlaylist(afterInit = {
            // What TorbeDex.shopping.setShoppingViewOptions does, on this test's init.
            GlobalDiScope.provide<Shopping>().setShoppingViewOptions(
                ShoppingViewOptions(productCardsOptions = ProductCardsOptions.Default(ctaButtonText = ProductCardsOptions.Text.BUY_NOW)),
            )
        })
        val cards = pages.first().productCardsView
        // The shown texts are the failure message; the card has to show both the BUY_NOW label
        // "Buy now" and the product name.
        assertTrue(shownTexts(cards).toString(), "Buy now" in shownTexts(cards) && "Product 1" in shownTexts(cards))
        tap(cards)
        // The product's page in the shopping overlay pages through its two images.
        val pager = generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<ImagePagerView>().first { it.isShown }
        assertEquals(2, pager.binding.rvImagePager.adapter?.itemCount)
        // The indicator reads page 1 of 2.
        assertEquals("1/2", pager.binding.tvPageIndicator.text.toString())
    }

    @Test
    fun aVideoWithACallToActionShowsItsButtonWhichOpensTheShopPage() {
        val (activity, _) = launchOnPlaylist()
        // video2 has a call to action (VideoServer gives even videos their product's shop url): the viewer swipes to it.
        activity.findViewById<PlayerPagerView>(R.id.player_pager_view).binding.pager.currentItem = 1
        var page: VideoPlayerFragment? = null
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s: each round advances the main looper 50 ms and sleeps 50 ms for
        // background work, then looks up the video2 page among the pager fragment's child
        // fragments; it stops once that page shows "Shop now".
        while ("Shop now" !in (page?.view?.let(::shownTexts) ?: emptyList()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            page = activity.supportFragmentManager.fragments.filterIsInstance<PlayerPagerFragment>().flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<VideoPlayerFragment>().firstOrNull { it.arguments?.getString("VIDEO_ID_ARG") == "video2" }
        }
        assertTrue("Shop now" in shownTexts(page!!.requireView()))
        // Depth-first list of a view and all its descendants, root first.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        tap(all(page.requireView()).filterIsInstance<FwCtaButtonView>().first())
        // Tapping the CTA starts an activity whose data is the product's shop URL on the server.
        assertEquals(VideoSdkTestEnv.server.url("/shop/product2"), shadowOf(activity).nextStartedActivity?.dataString)
        val hit = "GET /pixel/engagement:click_cta"
        // A request is recorded as "METHOD path"; the click pixel is looked for once the predicate
        // given to serverState holds.
        assertTrue(hit in VideoSdkTestEnv.requests(VideoSdkTestEnv.serverState { hit in VideoSdkTestEnv.requests(it) }))
    }

    @Test
    fun anAdFeedPlaysTheAdsOfTheHostsVast() {
        // The host opens the player on its own VAST: the pager holds one page per ad with a media file, playing it.
        VideoSdkTestEnv.ensureInit()
        // One ad, id ad7, with a single mp4 media file served by the mock server.
        val vast = """<?xml version="1.0"?><VAST version="4.0"><Ad id="ad7"><InLine><AdTitle>Spring sale</AdTitle><Creatives>""" +
            """<Creative><Linear><MediaFiles><MediaFile type="video/mp4">${VideoSdkTestEnv.server.url("/media/ad7.mp4")}</MediaFile>""" +
            "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>"
        val (_, pages) = launchOnPlaylist(FeedResource.VideoADs("ad_channel", vast))
        // The ad's id takes the place of a video id in the page's VIDEO_ID_ARG.
        assertEquals("ad7", pages.first().arguments?.getString("VIDEO_ID_ARG"))
        assertEquals(VideoSdkTestEnv.server.url("/media/ad7.mp4"), pages.first().player?.currentPlayable?.uri)
    }

    @Test
    fun aPlayerRestoredBeforeTheSdkIsInitializedClosesWithoutCrashing() {
        // The system brings the player back after the process died, before the host initializes the SDK.
        VideoSdkTestEnv.detach()
        // Built without an intent and after detach; setup drives it through create, start and
        // resume, during which it has to finish itself.
        val controller = Robolectric.buildActivity(PlayerActivity::class.java).setup()
        assertTrue(controller.get().isFinishing)
        // Destroying it as well checks that the rest of the lifecycle does not crash either.
        controller.destroy()
    }

    @Test
    fun aTapOnAVideoOfAFeedViewOpensThePlayerOnIt() {
        val (_, player) = openFromFeedView()
        assertTrue(player.get().supportFragmentManager.fragments.any { it is PlayerPagerFragment })
    }

    @Test
    fun closingThePlayerOfAFeedViewGoneMeanwhileTakesTheFeedOutOfFullscreen() {
        val (feed, player) = openFromFeedView()
        // Looks up the FullscreenStateHolder in the feed's scope under an empty qualifier.
        val fullscreen = feed.scope.provideOrNull(createKey("", FullscreenStateHolder::class.java), ParametersHolder()) as FullscreenStateHolder
        // Opening the player put the feed's embed instance into fullscreen.
        assertTrue(fullscreen.isFullscreen(feed.embedInstanceId))
        // The host drops the feed view while its video plays in full screen; then the viewer goes back.
        feed.destroy()
        player.get().finish()
        // Drives the player through pause, stop and destroy after the feed is gone; the holder
        // must be cleared by then.
        player.pause().stop().destroy()
        assertFalse(fullscreen.isFullscreen(feed.embedInstanceId))
    }

    /**
     * Collects the text of every shown TextView under view; a hidden view cuts off its whole
     * subtree, and buttons count because Button extends TextView.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the first view under [view] that has a click listener, as a finger would. */
    private fun tap(view: View) {
        // Depth-first search that checks a view before its children and returns the first one with
        // a click listener.
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        // !! fails when nothing under view is clickable; performClick returns true only if a
        // listener ran.
        assertTrue(clickable(view)!!.performClick())
        // Gives the click's posted work 500 ms of main looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** A host shows a feed view of the playlist and the viewer taps its first video. */
    private fun openFromFeedView(): Pair<FwVideoFeedView, ActivityController<PlayerActivity>> {
        VideoSdkTestEnv.ensureInit()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The feed view is built on the host wrapped in a MaterialComponents theme.
        val feed = FwVideoFeedView(ContextThemeWrapper(host, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        host.setContentView(feed)
        feed.init(ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Playlist("demo_channel", "demo_playlist")).build()).build())
        val deadline = System.currentTimeMillis() + 20_000
        // Polls up to 20 s until the feed's adapter has received its list.
        while (feed.listAdapter.currentList.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Taps the first visible item of the feed's recycler view.
        tap(feed.binding.recyclerView.getChildAt(0))
        // The PlayerActivity is built from the intent the host started in response to the tap.
        return feed to Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    private fun launchOnPlaylist(
        feed: FeedResource = FeedResource.Playlist("demo_channel", "demo_playlist"),
        afterInit: () -> Unit = {},
    ): Pair<PlayerActivity, List<VideoPlayerFragment>> {
        VideoSdkTestEnv.ensureInit()
        afterInit()
        val options = ViewOptions.Builder()
            .baseOption(BaseOption.Builder().feedResource(feed).build())
            .build()
        // What TorbeDex.startPlayer does, with the launcher of this test's init (TorbeDex keeps the
        // first one of the JVM, bound to an earlier test's Application).
        val launched = GlobalDiScope.provide<PlayerLauncher>().launchPlayer(options, PlayerLaunchMode.SINGLE_TASK)
        // The launch has to succeed and start an intent for PlayerActivity; the activity is then
        // built from that same intent.
        assertEquals(PlayerLaunchResult.Success, launched)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()

        var pages = emptyList<VideoPlayerFragment>()
        val deadline = System.currentTimeMillis() + 20_000
        // Polls up to 20 s for the pager's pages, which appear only after the feed has loaded from
        // the server.
        while (pages.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            pages = activity.supportFragmentManager.fragments.filterIsInstance<PlayerPagerFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<VideoPlayerFragment>()
        }
        // A further 500 ms so the first page can finish setting itself up, player included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity to pages
    }
}
