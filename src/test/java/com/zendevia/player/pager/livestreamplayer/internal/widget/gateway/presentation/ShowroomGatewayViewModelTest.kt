/*
 * Checks the access-code flow of ShowroomGatewayViewModel through a real repository, remote
 * service and cache talking to the mock server. A code the server refuses with 400 leads to
 * WrongPassword, and a code it accepts leads to Unlocked. The repository then remembers the stream
 * as unlocked. The test also fixes the request format: a form-encoded POST with the code in the
 * body and no query string.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.presentation

import android.os.Looper
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data.ShowroomGatewayCache
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data.ShowroomGatewayRemoteService
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data.ShowroomGatewayRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShowroomGatewayViewModelTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theAccessCodeUnlocksThePrivateStreamOnlyWhenTheServerAcceptsIt() {
        // Replies in order: 400 for the first attempt, 200 with "{}" for the second.
        server.enqueue(MockResponse().setResponseCode(400))
        server.enqueue(MockResponse().setBody("{}"))
        val httpClient = HttpClientFactory.create(object : HttpClientConfigProvider {
            override val baseUrl = server.url("/").toString().removeSuffix("/")
            override val logger = object : HttpClientLogger {
                override fun v(message: String) = Unit
                override fun w(message: String, throwable: Throwable?) = Unit
                override fun e(message: String, throwable: Throwable?) = Unit
            }
        })
        val repository = ShowroomGatewayRepositoryImpl(
            ShowroomGatewayCache(), ShowroomGatewayRemoteService(httpClient), LivestreamLogger("test")
        )
        // A PIP source that always reports not being in picture-in-picture mode.
        val pip = object : PipObservable {
            override val isInPipModeStateFlow = MutableStateFlow(false)
            override var contentId: String? = null
            override val embedInstanceId: String? = "embed-1"
            override fun isInPipMode(embedInstanceId: String?) = false
            override fun isPipAllowed() = false
        }
        val viewModel = ShowroomGatewayViewModel("embed-1", "ls-1", repository, pip)

        // The request runs asynchronously; awaitState waits for the resulting state.
        viewModel.onEnterClicked("0000")
        awaitState(viewModel) { it == ShowroomGatewayViewModel.UiState.Error.WrongPassword }
        val refused = server.takeRequest()
        assertEquals("POST", refused.method)
        assertEquals("/api/live_streams/ls-1/access", refused.requestUrl!!.encodedPath)
        // The code must not appear in the URL's query.
        assertNull(refused.requestUrl!!.query)
        assertEquals("application/x-www-form-urlencoded", refused.getHeader("Content-Type"))
        assertEquals("access_code=0000", refused.body.readUtf8())

        viewModel.onEnterClicked("1234")
        // wasUnlockedBefore is false because this is the stream's first successful unlock.
        awaitState(viewModel) { it == ShowroomGatewayViewModel.UiState.Unlocked(wasUnlockedBefore = false) }
        assertEquals("access_code=1234", server.takeRequest().body.readUtf8())
        // The repository now reports ls-1 as unlocked.
        assertTrue(repository.isUnlocked("ls-1"))
    }

    /**
     * Runs pending main-looper tasks and sleeps 10 ms per round until done holds or 5 s pass, then
     * asserts with the last state in the message, so a timeout shows where the flow stopped.
     */
    private fun awaitState(viewModel: ShowroomGatewayViewModel, done: (ShowroomGatewayViewModel.UiState) -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done(viewModel.uiState.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("state was ${viewModel.uiState.value}", done(viewModel.uiState.value))
    }
}
