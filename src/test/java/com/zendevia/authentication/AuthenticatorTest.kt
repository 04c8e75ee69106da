/*
 * Resolves the Authenticator from AuthenticationServiceModule's bindings plus test bindings. These
 * are an HttpClient aimed at a MockWebServer, key-value storage on the Robolectric application, a
 * fixed user agent, Locale.US, client, guest and session ids, and environment info listing two
 * system locales. Tests queue OAuth token replies and check three things. A first call uses the
 * guest grant, an expiring access token is replaced through the refresh grant, and a fresh token
 * is reused without any request. A 401 on the guest grant yields an invalid token.
 */
package com.zendevia.authentication

import android.util.Base64
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.gson.Gson
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.storage.KeyValueStorage
import com.zendevia.storage.KeyValueStorageFactory
import com.zendevia.useragent.UserAgentInfoHelper
import com.zendevia.utility.EnvironmentInfoProvider
import java.util.Locale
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
class AuthenticatorTest {

    private val server = MockWebServer().apply { start() }

    private val module = DiModule().also { module ->
        AuthenticationServiceModule(module)
        module.singleProvide(HttpClient::class.java) {
            HttpClientFactory.create(object : HttpClientConfigProvider {
                override val baseUrl = server.url("/").toString().removeSuffix("/")
                override val logger = object : HttpClientLogger {
                    override fun v(message: String) = Unit
                    override fun w(message: String, throwable: Throwable?) = Unit
                    override fun e(message: String, throwable: Throwable?) = Unit
                }
            })
        }
        module.singleProvide(Gson::class.java) { Gson() }
        module.singleProvide(KeyValueStorage::class.java) {
            KeyValueStorageFactory.create(RuntimeEnvironment.getApplication())
        }
        module.singleProvide(UserAgentInfoHelper::class.java) {
            object : UserAgentInfoHelper {
                override val userAgentInfo = "test-agent"
            }
        }
        module.singleProvide(LocaleProvider::class.java) { LocaleProvider { Locale.US } }
        module.singleProvide(AuthenticatorConfigProvider::class.java) {
            object : AuthenticatorConfigProvider {
                override val clientId = "client-1"
                override val userId = "guest-1"
                override val hostUserId: String? = null
                override val sessionId = "session-1"
            }
        }
        module.singleProvide(EnvironmentInfoProvider::class.java) {
            object : EnvironmentInfoProvider {
                override val language = "en-US"
                override val countryCode = "US"
                override val platform = "android_sdk"
                override val displayHeight = 0
                override val displayWidth = 0
                override val hostAppVersionName: String? = null
                override val OS = "android"
                override val osVersion = "15"
                /**
                 * The token's locale is taken from this list: the first test expects
                 * "en-US,de-DE", not the language "en-US" nor the provider's Locale.US.
                 */
                override val systemCommaSeparatedLocales = "en-US,de-DE"
            }
        }
    }

    private val authenticator = module.provide(createKey("", Authenticator::class.java))

    @After
    fun tearDown() = server.shutdown()

    /**
     * The id token has three dot-separated parts. The middle part is the Base64 of a JSON object
     * whose encoded_user_id becomes the token's userId, "user-7" in the first test.
     */
    private fun tokenBody(access: String, refresh: String, expiresIn: Long): String {
        // NO_WRAP keeps the Base64 free of line breaks, which would otherwise land inside a JSON
        // string and make the reply invalid.
        val payload = Base64.encodeToString(
            """{"oaid":"client-1","encoded_user_id":"user-7"}""".toByteArray(), Base64.NO_WRAP
        )
        // Expiry times are in seconds: the refresh token lasts 86400, one day, and the access
        // token lasts expiresIn, 30 or 3600 in the first test.
        return """{"access_token":"$access","id_token":"h.$payload.s","refresh_token":"$refresh",
            "refresh_token_expires_in":86400,"token_expires_in":$expiresIn}"""
    }

    @Test
    fun guestTokenIsFetchedRefreshedWhenExpiredAndThenReused() = runBlocking {
        // 30 s is inside the one-minute safety margin, so this access token is already expired.
        server.enqueue(MockResponse().setBody(tokenBody("a1", "r1", 30)))
        // This token lasts an hour, so once fetched it is reused by the third call.
        server.enqueue(MockResponse().setBody(tokenBody("a2", "r2", 3600)))

        // Nothing is stored yet, so the first call asks for a guest token with the guest_uid
        // grant.
        val first = authenticator.getRefreshedToken()
        assertEquals("bearer: a1", first.authToken)
        assertEquals("user-7", first.userId)
        assertEquals("en-US,de-DE", first.locale)
        // isValid holds for this token even though the next call replaces it because of its short
        // expiry.
        assertTrue(first.isValid())
        // takeRequest returns requests in arrival order, and the grant type and its values travel
        // as query parameters.
        val guest = server.takeRequest().requestUrl!!
        assertEquals("/oauth/token", guest.encodedPath)
        assertEquals("guest_uid", guest.queryParameter("grant_type"))
        assertEquals("guest-1", guest.queryParameter("guest_uid"))

        // The first access token counts as expired, so this call uses the refresh grant with r1
        // from the first reply.
        val second = authenticator.getRefreshedToken()
        assertEquals("bearer: a2", second.authToken)
        val refresh = server.takeRequest().requestUrl!!
        assertEquals("refresh_token", refresh.queryParameter("grant_type"))
        assertEquals("r1", refresh.queryParameter("refresh_token"))

        // The third call is answered from the stored a2 token, so the request count stays at 2.
        assertEquals("bearer: a2", authenticator.getRefreshedToken().authToken)
        assertEquals(2, server.requestCount)
    }

    @Test
    fun unauthorizedGuestGetsTheInvalidToken() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(401))

        assertFalse(authenticator.getRefreshedToken().isValid())
        // A single request shows that the 401 ends the attempt: no retry or refresh follows, and
        // the returned token is not valid.
        assertEquals(1, server.requestCount)
    }
}
