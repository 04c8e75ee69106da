/*
 * Exercises the livestream details repository end to end against a local MockWebServer. Requests
 * go through the real HTTP client and the livestream Gson adapters, and responses go through the
 * detail mapper. One test checks the request path, the mapping of disabled entities and poll
 * tallies, and that a second lookup for the same id is answered without a new request. The other
 * checks that a failed response is not stored, so the next lookup fetches again. The server starts
 * when the test instance is built and shuts down after each test, and JUnit builds a fresh
 * instance per test, so every test gets its own response queue.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details

import com.zendevia.common.Interaction
import com.zendevia.gson.GsonBuilder
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.player.pager.livestreamplayer.internal.details.data.LivestreamDetailsRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.LivestreamDetailsApi
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.mapper.LivestreamDetailMapper
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.livestreamTypeAdapterFactories
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LivestreamDetailsRepositoryTest {

    private val server = MockWebServer().apply { start() }

    private val repository = LivestreamDetailsRepositoryImpl(
        LivestreamDetailsApi(
            HttpClientFactory.create(object : HttpClientConfigProvider {
                // server.url("/") ends in a slash; removing it leaves only the scheme, host and
                // port as the base URL.
                override val baseUrl = server.url("/").toString().removeSuffix("/")
                override val logger = object : HttpClientLogger {
                    override fun v(message: String) = Unit
                    override fun w(message: String, throwable: Throwable?) = Unit
                    override fun e(message: String, throwable: Throwable?) = Unit
                }
            }),
            GsonBuilder().apply { livestreamTypeAdapterFactories.forEach(::registerTypeAdapterFactory) }.create()
        ),
        LivestreamDetailMapper(LivestreamLogger("test"))
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun detailsAreFetchedMappedAndCached() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"disabled_entities":[{"entity_id":"p-1","entity_type":"product"}],
                "interactions":[
                  {"interaction_type":"poll","id":"poll-1","prompt":"Which?","options":[{"text":"A"},{"text":"B"}],
                   "tally":{"A":3,"total":4}},
                  {"interaction_type":"sticker","id":"x-1"}]}"""
            )
        )

        // The cast fails the test at once if the first lookup is not a Success.
        val first = repository.getLivestreamDetail("ls-1") as LivestreamDetailResult.Success
        val second = repository.getLivestreamDetail("ls-1")

        assertEquals("/api/live_streams/ls-1/detail", server.takeRequest().path)
        // One request for two lookups of "ls-1" shows that the second result came from the
        // repository's cache and not from the server.
        assertEquals(1, server.requestCount)
        assertEquals(first, second)
        assertEquals("p-1", first.livestreamDetail.disabledEntities.single().entityId)
        val poll = first.livestreamDetail.interactions.single() as Interaction.Poll
        // The tally gives 3 for "A" and nothing for "B", and the mapped options come out as 3 and
        // 0, so an option missing from the tally maps to 0 and "total" adds no option. The sticker
        // interaction is absent from the result, which leaves the poll as the single entry.
        assertEquals(listOf(3, 0), poll.options.map { it.tally })
    }

    @Test
    fun failedFetchIsNotCached() = runBlocking {
        // MockWebServer serves queued responses in order: the 500 answers the first lookup and the
        // JSON body answers the second.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"disabled_entities":[],"interactions":[]}"""))

        assertTrue(repository.getLivestreamDetail("ls-2") is LivestreamDetailResult.Failed)
        assertTrue(repository.getLivestreamDetail("ls-2") is LivestreamDetailResult.Success)
        // Both lookups reached the server, so the Failed result was never kept for "ls-2".
        assertEquals(2, server.requestCount)
    }
}
