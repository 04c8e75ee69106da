/*
 * Checks that a purchase reaches the server as a GET pixel request carrying the visitor fields,
 * and that the tracking filter can keep it from being sent. Each test instance starts its own
 * MockWebServer and registers dataTrackingServiceModule together with a module of fixed bindings:
 * client and device ids, a token, the environment and the server's address. Kotlin runs property
 * initializers and init blocks in declaration order, so services is built, then registered, then
 * tracker is resolved. tearDown undoes all three: it removes both modules, empties the shared
 * dropped set and stops the server.
 */
package com.zendevia.datatracking

import com.zendevia.authentication.Authenticator
import com.zendevia.authentication.Token
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.common.productinfo.internal.ProductInfoProviderImpl
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.sender.EventSender
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.module
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.sessionmanager.SessionManagerFactory
import com.zendevia.tracking.filter.TrackingFilter
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper
import com.zendevia.utility.TimeHelperFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseTrackerTest {

    private val server = MockWebServer().apply { start() }

    private val services = module {
        // server.url("/") ends in a slash; removing it keeps the base URL without a trailing
        // slash.
        singleProvide(PIXEL_BASE_URL_QUALIFIER) { server.url("/").toString().removeSuffix("/") }
        singleProvide("CLIENT_ID_QUALIFIER") { "client-1" }
        singleProvide("DEVICE_ID_QUALIFIER") { "device-1" }
        // The client gets an empty baseUrl and a logger that discards every message.
        singleProvide<HttpClient> {
            HttpClientFactory.create(object : HttpClientConfigProvider {
                override val baseUrl = ""
                override val logger = object : HttpClientLogger {
                    override fun v(message: String) = Unit
                    override fun w(message: String, throwable: Throwable?) = Unit
                    override fun e(message: String, throwable: Throwable?) = Unit
                }
            })
        }
        singleProvide<Authenticator> {
            object : Authenticator {
                /**
                 * The first Token field is the value the test later expects in the Authorization
                 * header.
                 */
                override suspend fun getRefreshedToken() = Token("bearer: t", "agent", "s1", "u1", "en-US")
            }
        }
        singleProvide<TrackingFilter> {
            object : TrackingFilter {
                /**
                 * The filter reads the companion's set on each call, so a test that adds a name
                 * after the singletons exist still changes what gets dropped.
                 */
                override suspend fun shouldDrop(eventName: String) = eventName in dropped
            }
        }
        singleProvide<EnvironmentInfoProvider> {
            object : EnvironmentInfoProvider {
                override val language = "en-US"
                override val countryCode = "US"
                override val platform = "android_sdk"
                override val displayHeight = 0
                override val displayWidth = 0
                override val hostAppVersionName: String? = "1.0"
                override val OS = "android"
                override val osVersion = "15"
                override val systemCommaSeparatedLocales = "en-US"
            }
        }
        singleProvide<ProductInfoProvider> { ProductInfoProviderImpl() }
        singleProvide<SessionManager> { SessionManagerFactory.create() }
        singleProvide<TimeHelper> { TimeHelperFactory.create() }
    }

    init {
        // This must run before tracker below is resolved, or GlobalDiScope would not know either
        // module yet.
        GlobalDiScope.modules(dataTrackingServiceModule, services)
    }

    private val tracker: PurchaseTracker = GlobalDiScope.provide()

    @After
    fun tearDown() {
        // Removes the exact module instances registered in init, so the next test instance
        // registers its own bindings with its own server URL.
        GlobalDiScope.modules.removeAll(listOf(dataTrackingServiceModule, services))
        dropped.clear()
        server.shutdown()
    }

    /**
     * A concurrent set is used because the filter may read it on the sender's coroutine thread
     * while the test thread writes it.
     */
    private companion object {
        // Shared: the module's singletons (sender, filter) outlive one test instance.
        val dropped: MutableSet<String> = java.util.concurrent.CopyOnWriteArraySet()
    }

    @Test
    fun purchaseIsSentAsPixelWithVisitorFields() = runBlocking {
        // Queues one empty 200 reply for the single expected pixel request.
        server.enqueue(MockResponse())

        tracker.trackPurchase("order-7", 19.99, "USD", null, mapOf("coupon" to "SPRING"))

        // takeRequest with a timeout returns null when nothing arrives within 5 s, and !! turns
        // that into a test failure.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        val url = request.requestUrl!!
        assertEquals("GET", request.method)
        // The event name "user:purchase" appears as the request path.
        assertEquals("/user:purchase", url.encodedPath)
        assertEquals("bearer: t", request.getHeader("Authorization"))
        assertEquals("client-1", url.queryParameter("oauth_app_uid"))
        assertEquals("device-1", url.queryParameter("visitor_id"))
        // The event's fields travel as one JSON object in the event_properties query parameter.
        val properties = JSONObject(url.queryParameter("event_properties")!!)
        assertEquals("order-7", properties.getString("order_id"))
        assertEquals(19.99, properties.getDouble("value"), 0.0)
        // The expected country is empty, not the provider's "US".
        assertEquals("", properties.getString("country"))
        // Entries of the extra map passed to trackPurchase end up beside the built-in properties.
        assertEquals("SPRING", properties.getString("coupon"))
    }

    @Test
    fun purchaseIsNotSentWhenTheTrackingFilterDropsIt() = runBlocking {
        // Matches the event name that the first test sees in the path.
        dropped += "user:purchase"

        tracker.trackPurchase("order-8", null, null, null, emptyMap())

        // Null after 1 s means no request was made; a request would be recorded even without a
        // queued reply.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS))
    }

    @Test
    fun aDroppedRequestDoesNotStopTheEventsOtherRequests() = runBlocking {
        server.enqueue(MockResponse())
        dropped += "user:purchase"
        // The event is built by hand so that a second pixel request can be added to it before
        // sending.
        val event = TrackingEvent.VisitorEvent.TrackPurchaseEvent("order-9", null, null, null, emptyMap())
        event.initialize(null)
        // The event now holds the dropped purchase pixel plus an add_to_cart pixel that the filter
        // lets through.
        event.addPixelRequest("user:add_to_cart")

        GlobalDiScope.provide<EventSender>().sendEvents(event)

        // The first and only recorded request has to be add_to_cart, so dropping one request must
        // not stop the sender from sending the others.
        assertEquals("/user:add_to_cart", server.takeRequest(1, TimeUnit.SECONDS)?.requestUrl?.encodedPath)
    }
}
