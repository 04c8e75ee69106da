/*
 * Serves livestream details from an in-memory cache, falling back to the API and mapper when the
 * id is missing. Successful results go into the cache keyed by id, while failures are returned
 * without being stored. Concurrent misses for the same id are routed through a mutex into one
 * lazily started Deferred held in ongoingFetches. That Deferred removes itself when it finishes,
 * and every caller awaits the same result.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data

import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.LivestreamDetailsApi
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.LivestreamDetailsApiResult
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.mapper.LivestreamDetailMapper
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetail
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

internal class LivestreamDetailsRepositoryImpl(
    private val api: LivestreamDetailsApi,
    private val mapper: LivestreamDetailMapper,
) : LivestreamDetailsRepository {

    /**
     * Fetches run in this scope rather than the caller's, so a cancelled caller stops awaiting but
     * does not cancel a fetch that other callers share.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private val cache: ConcurrentMap<String, LivestreamDetail> = ConcurrentHashMap()
    private val ongoingFetches = ConcurrentHashMap<String, Deferred<LivestreamDetailResult>>()
    private val mutex = Mutex()

    /**
     * A cache hit returns straight away without taking the mutex.
     */
    override suspend fun getLivestreamDetail(livestreamId: String): LivestreamDetailResult {
        cache[livestreamId]?.let {
            return LivestreamDetailResult.Success(it)
        }

        // Concurrent callers for the same id share a single in-flight request.
        return mutex.withLock {
            // The lock makes lookup, insert and start one step, and await runs after the lock is
            // released so waiting on one id never blocks other ids.
            ongoingFetches.getOrPut(livestreamId) {
                // LAZY keeps the body from running before getOrPut stores the Deferred. An eager
                // fetch could finish and remove its entry before the insert, leaving a completed
                // Deferred that later callers would reuse. start() on an already started Deferred
                // does nothing.
                coroutineScope.async(start = CoroutineStart.LAZY) {
                    try {
                        fetchLivestreamDetail(livestreamId)
                    } finally {
                        // Runs on success, failure or cancellation, so a later miss starts a fresh
                        // request instead of reusing a finished one.
                        ongoingFetches.remove(livestreamId)
                    }
                }
            }.also { it.start() }
        }.await()
    }

    private suspend fun fetchLivestreamDetail(livestreamId: String): LivestreamDetailResult {
        return when (val result = api.getDetails(livestreamId)) {
            is LivestreamDetailsApiResult.Failed -> LivestreamDetailResult.Failed(result.throwable)
            is LivestreamDetailsApiResult.Success -> {
                val detail = mapper.map(result.livestreamDetailsRemoteModel)
                // Only successes are cached, so after a failure the next call hits the API again.
                cache[livestreamId] = detail
                LivestreamDetailResult.Success(detail)
            }
        }
    }
}
