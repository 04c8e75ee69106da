/*
 * Tests the environment settings repository through environmentSettingsModule, with an HTTP client
 * aimed at a MockWebServer, Gson, a real key-value storage on the Robolectric application and a
 * fixed token. The first test parses a full remote response and checks the request path, the auth
 * header and several mapped fields. It then shows that a later server error returns the stored
 * copy as a Local result. The second test shows that a blank body with nothing stored yields
 * Default settings. The repository is taken straight from this module rather than from the global
 * scope.
 */
package com.zendevia.environmentsettings

import com.zendevia.authentication.Authenticator
import com.zendevia.authentication.Token
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.gson.Gson
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.storage.KeyValueStorage
import com.zendevia.storage.KeyValueStorageFactory
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EnvironmentSettingsRepositoryTest {

    private val server = MockWebServer().apply { start() }

    private val module = module {
        // Adds the repository binding to this module; the four bindings after it supply what that
        // binding resolves.
        environmentSettingsModule()
        singleProvide(HttpClient::class.java) {
            HttpClientFactory.create(object : HttpClientConfigProvider {
                override val baseUrl = server.url("/").toString().removeSuffix("/")
                override val logger = object : HttpClientLogger {
                    override fun v(message: String) = Unit
                    override fun w(message: String, throwable: Throwable?) = Unit
                    override fun e(message: String, throwable: Throwable?) = Unit
                }
            })
        }
        singleProvide(Gson::class.java) { Gson() }
        singleProvide(KeyValueStorage::class.java) {
            KeyValueStorageFactory.create(RuntimeEnvironment.getApplication())
        }
        singleProvide(Authenticator::class.java) {
            object : Authenticator {
                override suspend fun getRefreshedToken() = Token("bearer: t", "agent", "s1", "u1", "en-US")
            }
        }
    }

    /**
     * Resolved directly from the local module, so no global registration or cleanup is needed.
     */
    private val repository = module.provide(createKey("", EnvironmentSettingsRepository::class.java))

    @After
    fun tearDown() = server.shutdown()

    /**
     * The layout array holds one entry per tile count: one full-size tile, then two half-height
     * tiles stacked vertically. The repository is expected to key layouts by tile count, so
     * getValue(2)[1] is the lower tile at y 0.5.
     */
    private val body = """{
        "multi_stream_config": {"agora_app_id": "app-9", "layout": [
            [{"height": 1.0, "width": 1.0, "x_axis": 0.0, "y_axis": 0.0}],
            [{"height": 0.5, "width": 1.0, "x_axis": 0.0, "y_axis": 0.0},
             {"height": 0.5, "width": 1.0, "x_axis": 0.0, "y_axis": 0.5}]]},
        "commerce_tracking_config": {"engagement_tracking_allow_list": ["a:*"],
            "engagement_tracking_block_list": [], "engagement_tracking_expiration_hours": 24,
            "traffic_source_tracking_expiration_hours": 48, "traffic_source_tracking_keys": ["utm_source"]},
        "tracking_config": {"event_allow_list": ["video:*"], "event_block_list": ["feed:*"]}
    }"""

    @Test
    fun remoteSettingsAreKeptAndServedWhenTheServerFailsLater() = runBlocking {
        server.enqueue(MockResponse().setBody(body))
        val remote = repository.fetch()

        assertTrue(remote is EnvironmentSettingsResult.Remote)
        val request = server.takeRequest()
        assertEquals("/api/env_settings", request.path)
        assertEquals("bearer: t", request.getHeader("Authorization"))
        val config = remote.environmentConfig
        assertEquals("app-9", config.multiStreamConfig.appId)
        // The constructor order matches height, width, x axis and y axis of the second tile in the
        // two-tile layout.
        assertEquals(MultiStreamConfigLayout(0.5, 1.0, 0.0, 0.5), config.multiStreamConfig.layouts.getValue(2)[1])
        assertEquals(48, config.commerceTrackingConfig.trafficSourceTrackingExpirationHours)
        assertEquals(listOf("feed:*"), config.eventTrackingConfig.eventBlockList)

        // A 500 after a successful fetch. The result equals the parsed config wrapped as Local, so
        // the earlier remote config must have been persisted and read back.
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(EnvironmentSettingsResult.Local(config), repository.fetch())
    }

    @Test
    fun blankResponseWithNothingStoredGivesTheDefaults() = runBlocking {
        // A whitespace-only body cannot be parsed, and a fresh Robolectric application has nothing
        // stored, so the repository is expected to fall back to Default, which carries four layout
        // entries.
        server.enqueue(MockResponse().setBody(" "))
        val result = repository.fetch()

        assertTrue(result is EnvironmentSettingsResult.Default)
        assertEquals("", result.environmentConfig.multiStreamConfig.appId)
        assertEquals(4, result.environmentConfig.multiStreamConfig.layouts.size)
    }
}
