/*
 * Runs RestClient through chains of interceptors, built with RequestBuilder, against a local web
 * server. One chain adds a bearer token, sends an encrypted body and decrypts the answer. Another
 * moves a request off an authority that cannot be reached. A third retries once with a refreshed
 * token after a 401. Each test then reads what the server recorded to see the headers and body
 * actually sent.
 */
package rest

import android.net.Uri
import android.util.Base64
import authorization.AuthorizationHandler
import cipher.AesCipher
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import initialization.InitConfig
import java.net.ServerSocket
import java.util.zip.GZIPInputStream
import model.EncryptionKeyInfo
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import restclient.interceptor.AuthorityRetryInterceptor
import restclient.interceptor.AuthorizationInterceptor
import restclient.interceptor.AuthorizationRetryInterceptor
import restclient.interceptor.CallServerInterceptor
import restclient.interceptor.DecryptionInterceptor
import restclient.interceptor.EncryptionInterceptor

@RunWith(RobolectricTestRunner::class)
class RestClientTest {

    private val server = MockWebServer()
    private val sdkInstance = SdkInstance(InstanceMeta("app", true), InitConfig("app"), RemoteConfig.defaultConfig())
    /**
     * Bytes valued 0 to 31. The test encrypts the answer and decrypts the sent body with these
     * same bytes, and passes them as the key Base64-encoded without line breaks.
     */
    private val keyBytes = ByteArray(32) { it.toByte() }
    private val key = Base64.encodeToString(keyBytes, Base64.NO_WRAP)

    /**
     * getAuthToken gives the head of the queue and a refresh drops it, so Tokens("old", "new")
     * gives old first and new after one refresh.
     */
    private class Tokens(vararg tokens: String) : AuthorizationHandler {
        val queue = ArrayDeque(tokens.toList())
        override fun isDeviceAuthorized() = true
        override fun getAuthToken(): String? = queue.firstOrNull()
        override fun refreshAuthToken(oldToken: String?): String? {
            queue.removeFirst()
            return queue.firstOrNull()
        }
    }

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    @Test
    fun authorizedEncryptedCallIsDecrypted() {
        // The answer's data field holds the encrypted text, which the client returns decrypted in
        // ResponseSuccess.data.
        server.enqueue(MockResponse().setBody(JSONObject().put("data", AesCipher.encrypt(keyBytes, "{\"ok\":true}")).toString()))
        val config = RequestBuilder(Uri.parse(server.url("/v1/sdkconfig").toString()), RequestType.POST)
            .withBody(JSONObject().put("device", "d1"))
            .withEncryptionKey(EncryptionKeyInfo(true, key, "v7"))
            .addInterceptors(listOf(AuthorizationInterceptor(Tokens("t1")), EncryptionInterceptor(), CallServerInterceptor(), DecryptionInterceptor()))
            .build()

        val body = RestClient(config, sdkInstance).execute()

        assertEquals("{\"ok\":true}", (body as ResponseSuccess).data)
        val recorded = server.takeRequest()
        assertEquals("Bearer t1", recorded.getHeader("Authorization"))
        assertEquals("v7", recorded.getHeader("MOE-PAYLOAD-ENC-KEY-VERSION"))
        // The sent body is gzip-compressed JSON whose data field holds the encrypted request body.
        val sent = JSONObject(GZIPInputStream(recorded.body.inputStream()).bufferedReader().readText())
        assertEquals("d1", JSONObject(AesCipher.decrypt(keyBytes, sent.getString("data"))).getString("device"))
    }

    @Test
    fun unreachableAuthorityIsBlockedAndTheNextOneTried() {
        // Binds a free port and closes it at once, so nothing listens there and connecting to it
        // fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        val dead = "127.0.0.1:$closedPort"
        val live = "${server.hostName}:${server.port}"
        server.enqueue(MockResponse().setBody("done"))
        val authorities = AuthorityHandler(listOf(dead, live))
        // The request names the dead authority, and the retry step must move it to the live one,
        // which is next in the handler's list.
        val config = RequestBuilder(Uri.parse("http://$dead/v1/report"), RequestType.GET)
            .addInterceptors(listOf(AuthorityRetryInterceptor(authorities), CallServerInterceptor()))
            .build()

        val body = RestClient(config, sdkInstance).execute()

        assertEquals("done", (body as ResponseSuccess).data)
        assertTrue(authorities.isAuthorityBlocked(dead))
    }

    @Test
    fun unauthorisedAnswerRefreshesTheTokenOnce() {
        server.enqueue(MockResponse().setResponseCode(401))
        // Two answers: a 401, then success once the token has been refreshed.
        server.enqueue(MockResponse().setBody("ok"))
        val tokens = Tokens("old", "new")
        val config = RequestBuilder(Uri.parse(server.url("/v1/report").toString()), RequestType.GET)
            .addInterceptors(listOf(AuthorizationInterceptor(tokens), AuthorizationRetryInterceptor(tokens), CallServerInterceptor()))
            .build()

        val body = RestClient(config, sdkInstance).execute()

        assertEquals("ok", (body as ResponseSuccess).data)
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
    }
}
