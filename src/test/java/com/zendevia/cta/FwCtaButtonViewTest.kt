/*
 * Drives the full-width call-to-action button end to end under Robolectric. A hand-built module
 * supplies a proxy feed repository whose current element is a video with a call to action, a
 * recording event tracker, both CTA delays and the CTA mode, and the view is then attached to a
 * real activity. The test gives the view a video duration and a visibility change, then advances
 * the main looper past the delays. It checks the label, the visibility and the visit event, then
 * clicks and checks the click event and the view intent carrying the call-to-action URL. Every
 * module it adds is recorded so tearDown can take it off the global scope.
 */
package com.zendevia.cta

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.activity.ComponentActivity
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.common.cta.CallToAction
import com.zendevia.common.cta.CtaDelay
import com.zendevia.common.cta.CtaDelayUnit
import com.zendevia.common.feed.Video
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.feed.FeedRepository
import com.zendevia.viewoptions.CtaOption
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FwCtaButtonViewTest {

    /**
     * Every module this test adds to the global scope; tearDown removes exactly these, so the CTA
     * bindings do not leak into later tests in the same JVM.
     */
    private val added = mutableListOf<DiModule>()

    @After
    fun tearDown() {
        GlobalDiScope.modules.removeAll(added)
    }

    /**
     * Only the caption and callToAction matter here: the CTA's second argument is the label the
     * button must show, and its fourth is the URL the click is expected to open.
     */
    private val video = Video(
        id = "v1", variant = "", feedResource = null, shareUrl = null, caption = "A video",
        isFrameless = false, posterId = null, posterUrl = "", playbackUrl = null, width = null,
        height = null, logo = null, products = emptyList(), channelId = null,
        callToAction = CallToAction("shop_now", "Shop now", "", "http://127.0.0.1:8080/item"),
        duration = 10.0, badge = null, engagementUrl = "", hashtags = emptyList(),
        interactions = emptyList(), videoSubtitles = emptyList(), vastTag = null, ctaButtonType = null,
    )

    @Test
    fun showsTheCallToActionAndAClickOpensItsUrl() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Set before FwCtaButtonView is constructed, so the view is inflated under a
        // MaterialComponents theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val tracked = mutableListOf<TrackingEvent>()
        // A dynamic Proxy implements FeedRepository without a hand-written fake.
        // getCurrentFeedElement returns the video and every other method returns null, so any
        // other method the view calls that returns a primitive would throw when the proxy's null
        // is unboxed.
        val feedRepository = Proxy.newProxyInstance(
            FeedRepository::class.java.classLoader, arrayOf(FeedRepository::class.java),
        ) { _, method, _ -> if (method.name == "getCurrentFeedElement") video else null } as FeedRepository
        val bindings = module {
            singleProvide(Context::class.java) { activity.applicationContext }
            singleProvide(FeedRepository::class.java) { feedRepository }
            // Collects every tracking event, so the assertions can look for the visit and click
            // events by type.
            singleProvide(EventTracker::class.java) { object : EventTracker { override fun track(event: TrackingEvent) { tracked += event } } }
            singleProvide(HostAppAnalyticsReporter::class.java) { object : HostAppAnalyticsReporter { override fun report(event: com.zendevia.analyticsevents.AnalyticsEvent) = Unit } }
            singleProvide(FeedResourceInfoProvider::class.java) { FeedResourceInfoProvider(null) }
            // Keyed by the wrapper class. The test relies on this flag being true when it expects
            // the view itself to start the view intent on click.
            singleProvide(Boolean::class.javaObjectType, "SDK_HANDLE_CTA_BUTTON_CLICK_QUALIFIER") { true }
            singleProvide(String::class.java, "embedInstanceId") { "embed-1" }
            singleProvide(String::class.java, "playId") { "play-1" }
            // Both delays are one second, so the five-second idle below runs well past them.
            singleProvide(CtaDelay::class.java, "CTA_DELAY_QUALIFIER") { CtaDelay(1f, CtaDelayUnit.SECONDS) }
            singleProvide(CtaDelay::class.java, "CTA_HIGHLIGHT_DELAY_QUALIFIER") { CtaDelay(1f, CtaDelayUnit.SECONDS) }
            singleProvide(CtaOption.CtaMode::class.java) { CtaOption.CtaMode.FULL_WIDTH }
        }
        // Registered before the view is constructed, so anything the view resolves while it is
        // being built is already bound.
        GlobalDiScope.modules(ctaFeatureModule, bindings)
        added += listOf(ctaFeatureModule, bindings)
        val view = FwCtaButtonView(activity)
        activity.setContentView(view)
        val button = view.findViewById<Button>(CtaResources.Id.cta)

        // The duration is given first, and then the visibility change that the test expects to
        // start the delayed reveal. The five seconds of looper time idled next cover both
        // one-second delays.
        view.onViewCreated(videoDurationInMillis = 10_000L)
        view.onPlayerVisibilityChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Shop now", button.text.toString())
        assertTrue(tracked.any { it is TrackingEvent.VisitorEvent.CtaVisited })

        // performClick runs the listener synchronously, and the idle that follows drains whatever
        // it posted to the main looper before the tracking and started-activity checks run.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tracked.any { it is TrackingEvent.VisitorEvent.CtaClicked })
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // returns the one the click started.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1:8080/item", opened.dataString)
    }
}
