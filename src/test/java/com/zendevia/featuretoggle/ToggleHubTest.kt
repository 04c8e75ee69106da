/*
 * Checks how ToggleHub gets its flags: init fetches them for the given oauth_app_uid and saves
 * them in key-value storage. A later hub built on the same storage falls back to the saved flags
 * when the server answers 500 or returns JSON that is not an object. Saved data that cannot be
 * read is replaced by the bundled defaults. Within one test every hub shares the storage field,
 * and that shared storage is what carries flags from one hub to the next.
 */
package com.zendevia.featuretoggle

import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.storage.KeyValueStorageFactory
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ToggleHubTest {

    private val server = MockWebServer().apply { start() }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A single storage instance per test, shared by every hub the test creates.
     */
    private val storage = KeyValueStorageFactory.create(context)

    private val httpClient = HttpClientFactory.create(object : HttpClientConfigProvider {
        override val baseUrl = server.url("/").toString().removeSuffix("/")
        override val logger = object : HttpClientLogger {
            override fun v(message: String) = Unit
            override fun w(message: String, throwable: Throwable?) = Unit
            override fun e(message: String, throwable: Throwable?) = Unit
        }
    })

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun remoteFlagsAreStoredAndServeTheNextStartWhenTheServerFails() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"fw_new_player":true,"fw_chat":false}"""))
        // Creating the hub sends no request; init below does the fetch.
        val hub = ToggleHubFactory.create(context, httpClient, storage, "app-1")
        hub.init()

        // The app id is sent as the oauth_app_uid query parameter.
        assertEquals("/api/feature_flags?oauth_app_uid=app-1", server.takeRequest().path)
        assertTrue(hub.getFlag("fw_new_player"))
        // The default applies only to absent flags, so a stored false wins over defaultValue =
        // true.
        assertFalse(hub.getFlag("fw_chat", defaultValue = true))
        // A flag the server never sent returns the supplied default.
        assertTrue(hub.getFlag("unknown", defaultValue = true))

        // The second hub's fetch fails, so its flags can only come from storage.
        server.enqueue(MockResponse().setResponseCode(500))
        val next = ToggleHubFactory.create(context, httpClient, storage, "app-1")
        next.init()

        // Both fetched flags, including the false one, were saved and read back as Toggle values.
        assertEquals(setOf(Toggle("fw_new_player", true), Toggle("fw_chat", false)), next.allFlags)
    }

    @Test
    fun aResponseThatIsNotAJsonObjectFallsBackToTheStoredFlags() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"fw_chat":true}"""))
        ToggleHubFactory.create(context, httpClient, storage, "app-1").init()

        // A top-level JSON array instead of an object; the hub keeps the flags stored from the
        // first response.
        server.enqueue(MockResponse().setBody("""[{"fw_chat":false}]"""))
        val next = ToggleHubFactory.create(context, httpClient, storage, "app-1")
        next.init()

        assertEquals(setOf(Toggle("fw_chat", true)), next.allFlags)
    }

    @Test
    fun unreadableStoredFlagsAreDroppedForTheBundledDefaults() = runBlocking {
        // Writes unparsable text under the hub's storage key before any hub exists.
        storage.setValue("FEATURE_TOGGLES_PREF_KEY", "not json")
        server.enqueue(MockResponse().setResponseCode(500))
        val hub = ToggleHubFactory.create(context, httpClient, storage, "app-1")
        hub.init()

        // The bundled res/raw/feature_toggles_default.json holds no flags.
        assertEquals(emptySet<Toggle>(), hub.allFlags)
        // After init the storage holds "[]", the saved form of the empty default set, so the
        // unreadable value has been overwritten.
        assertEquals("[]", storage.getString("FEATURE_TOGGLES_PREF_KEY"))
    }
}
