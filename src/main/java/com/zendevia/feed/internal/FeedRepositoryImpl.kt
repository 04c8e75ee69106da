/*
 * Serves the feed as StateFlows backed by FeedCache. It fetches pages from FeedDataSource on
 * Dispatchers.IO and drops frameless elements, streamables whose provider the player factory does
 * not support, and unplayable statuses before publishing the result. Each fetch method first
 * cancels the jobs held in refreshJob, loadPreviousJob and loadNextJob, then checks that its own
 * Deferred is still the stored one, so a newer call makes an older call's page be dropped while
 * the older call still returns Success. Elements waiting in pendingInsertions are spliced into the
 * first page only when the parallel AdsFetchWithTimeout load returns true. Navigation reads and
 * setters work on the cached list and index, and status or payload updates replace one element in
 * the cached list by equality.
 */
package com.zendevia.feed.internal

import com.zendevia.ads.AdsRepository
import com.zendevia.common.ad.AdOption
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.livestream.LivestreamStatus.ACTIVE
import com.zendevia.common.livestream.LivestreamStatus.COMPLETED
import com.zendevia.common.livestream.LivestreamStatus.IDLE
import com.zendevia.common.livestream.LivestreamStatus.PAUSED
import com.zendevia.common.livestream.LivestreamStatus.REPLAY
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.FeedResult
import com.zendevia.feed.internal.local.FeedCache
import com.zendevia.feed.internal.remote.EmptyRemoteResponse
import com.zendevia.feed.internal.remote.EndOfFeedObject
import com.zendevia.feed.internal.remote.ErrorRemoteResponse
import com.zendevia.feed.internal.remote.FeedDataSource
import com.zendevia.feed.internal.remote.FeedPage
import com.zendevia.feed.internal.remote.NoInternetRemoteResponse
import com.zendevia.feed.internal.remote.mapper.FeedElementMapper
import com.zendevia.feed.websocket.FeedWebSocketService
import com.zendevia.livestream.LivestreamPlayerFactory
import com.zendevia.logger.LogTarget
import java.util.Collections
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Most constructor properties are internal, so code in the same module that is handed this
 * instance, such as the loaders and the WebSocket collector, can reach them directly.
 */
internal class FeedRepositoryImpl(internal val localState: FeedCache,
                                  internal val feedResource: FeedResource,
                                  internal val remoteService: FeedDataSource,
                                  internal val webSocketService: FeedWebSocketService,
                                  internal val logger: FeedLogger,
                                  internal val adsRepository: AdsRepository,
                                  internal val adOption: AdOption,
                                  private val livestreamPlayerFactory: LivestreamPlayerFactory,
                                  internal val nodeMapper: FeedElementMapper) : FeedRepository {

    /**
     * Holds the Deferred of the latest page fetch; each fetch method compares its own Deferred
     * with it to decide whether its page is still current.
     */
    private var refreshJob: Job? = null
    internal var loadPreviousJob: Job? = null
    /**
     * Holds the ads fetch started by refreshFeedElements; that method applies its page only if
     * this still points to its own Deferred.
     */
    private var loadNextJob: Job? = null

    @Volatile
    private var pendingFeedElement: FeedElement? = null

    /**
     * Number of elements requested from the data source per fetch.
     */
    internal val pageSize = 20

    /**
     * Maps a target position in a fresh page to the element to insert there; null values are
     * skipped and stay in the map, as do entries whose position falls outside the page.
     */
    internal val pendingInsertions = mutableMapOf<Int, FeedElement?>()

    /**
     * SupervisorJob keeps a failure in one child, such as the WebSocket collector, from cancelling
     * the scope's other children.
     */
    private val repositoryScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        // Collection starts as soon as the repository is built and lasts as long as
        // repositoryScope; clearData does not cancel this scope.
        repositoryScope.launch {
            WebSocketMessagesCollector(this@FeedRepositoryImpl).collect()
        }
    }

    /**
     * Reads straight from the cache, so every emission comes from FeedCache and not from a copy
     * held here.
     */
    override val feedElements: StateFlow<List<FeedElement>>
        get() = localState.nodesFlow

    override val currentFeedElementIndex: StateFlow<Int>
        get() = localState.indexFlow

    override suspend fun getFeedElements() = withContext(Dispatchers.IO) {
        FeedResourceLoader(this@FeedRepositoryImpl).load()
    }

    /**
     * FeedElementsLoader receives the IO coroutine scope as well as the repository.
     */
    override suspend fun getMoreFeedElements() = withContext(Dispatchers.IO) {
        FeedElementsLoader(this, this@FeedRepositoryImpl).load()
    }

    /**
     * Returns Success without fetching when the cache already holds elements, and also when a
     * newer call has replaced refreshJob or loadNextJob, so Success does not always mean the cache
     * changed.
     */
    internal suspend fun refreshFeedElements(): FeedResult {
        // Cancelling first makes any earlier call that is still waiting fail its checkpoint and
        // leave the cache alone.
        cancelJobs()
        if (localState.nodesFlow.value.isNotEmpty()) return FeedResult.Success

        // Both async blocks are children of the withContext scope, so withContext returns only
        // after both have finished and the awaits below do not suspend.
        val (feedElementResponseDeferred, nextFeedPageSubscriptionDeferred) = withContext(Dispatchers.IO) {
            val feedElementDeferred = async {
                remoteService.fetchIfOnline(pageSize)
            }.also { refreshJob = it }
            // The ads are fetched alongside; true when they came within the timeout.
            val nextFeedPageSubscriptionDeferred = async {
                AdsFetchWithTimeout(this@FeedRepositoryImpl).load()
            }.also { loadNextJob = it }
            return@withContext feedElementDeferred to nextFeedPageSubscriptionDeferred
        }

        // Returns Success without awaiting when the stored fetch is this call's own and has been
        // cancelled.
        if (refreshJob?.isCancelled == true && feedElementResponseDeferred == refreshJob) return FeedResult.Success

        val response = feedElementResponseDeferred.await()
        // hasNext comes from the ads fetch and gates insertPendingElements.
        val hasNext = nextFeedPageSubscriptionDeferred.await()

        return when (response) {
            is ErrorRemoteResponse -> FeedResult.Error.GeneralError(response.error)
            is EndOfFeedObject -> FeedResult.EndOfFeed
            is EmptyRemoteResponse -> FeedResult.Error.GeneralError(IllegalStateException("Feed not found!"))
            is FeedPage -> {
                // Both stored jobs must still be this call's own; if another call ran cancelJobs
                // meanwhile, they are null or newer and the page is dropped.
                if (feedElementResponseDeferred == refreshJob && nextFeedPageSubscriptionDeferred == loadNextJob) { // cancellation checkpoint
                    // Nodes that the mapper turns into null are dropped.
                    val list = ArrayList<FeedElement>(response.nodes.mapNotNull {
                        nodeMapper.toFeedElement(
                            it, response.feedResource, response.variant
                        )
                    })

                    val filteredVisibleElements = filterVisibleElements(list)

                    val updatedList = ArrayList<FeedElement>()
                    updatedList.addAll(filteredVisibleElements)

                    // Pending elements are inserted after filtering, so they never pass through
                    // the visibility or status filters.
                    insertPendingElements(updatedList, hasNext)
                    val immutableList = updatedList.toList()
                    addFeedElements(immutableList)
                    unsubscribeFromStreamables(immutableList)
                    // An empty list after filtering is reported as EndOfFeed even though the
                    // server returned a page.
                    return if (immutableList.isNotEmpty()) FeedResult.Success else FeedResult.EndOfFeed
                }
                return FeedResult.Success
            }

            is NoInternetRemoteResponse -> FeedResult.Error.NoInternetConnectionError
        }
    }

    /**
     * Single-fetch variant that applies the frameless, provider and ShowroomLivestream filters but
     * skips the Livestream REPLAY check in filterVisibleElements and never inserts pending
     * elements.
     */
    internal suspend fun fetchMoreFeedElements(): FeedResult {
        cancelJobs()
        if (localState.nodesFlow.value.isNotEmpty()) return FeedResult.Success

        val feedElementResponseDeferred = withContext(Dispatchers.IO) {
            async { remoteService.fetchIfOnline(pageSize) }.also { refreshJob = it }
        }

        if (refreshJob?.isCancelled == true && feedElementResponseDeferred == refreshJob) return FeedResult.Success
        val response = feedElementResponseDeferred.await()

        return when (response) {
            is ErrorRemoteResponse -> FeedResult.Error.GeneralError(response.error)
            is EndOfFeedObject -> FeedResult.EndOfFeed
            is EmptyRemoteResponse -> FeedResult.Error.GeneralError(IllegalStateException("Feed not found!"))
            NoInternetRemoteResponse -> FeedResult.Error.NoInternetConnectionError
            is FeedPage -> {
                if (refreshJob == feedElementResponseDeferred) { // cancellation checkpoint
                    val list = ArrayList<FeedElement>(response.nodes.mapNotNull {
                        nodeMapper.toFeedElement(it, response.feedResource, response.variant)
                    })
                    val filteredVisibleElements = list.filter {
                        !it.isFrameless
                    }
                    val filteredSupportedElements =
                        filterSupportedStreamables(ArrayList(filteredVisibleElements))

                    val filteredPlayableElements = filterPlayableElements(filteredSupportedElements)
                    addFeedElements(filteredPlayableElements)
                    unsubscribeFromStreamables(filteredPlayableElements)
                    return if (filteredPlayableElements.isNotEmpty()) FeedResult.Success else FeedResult.EndOfFeed
                }
                return FeedResult.Success
            }
        }
    }

    /**
     * Publishes only the page's adsVideo list, without any filtering, as the new cache content.
     */
    internal suspend fun refreshFeedPage(): FeedResult {
        cancelJobs()

        if (localState.nodesFlow.value.isNotEmpty()) return FeedResult.Success
        val feedElementResponseDeferred = withContext(Dispatchers.IO) {
            async { remoteService.fetchIfOnline(pageSize) }.also { refreshJob = it }
        }

        if (refreshJob?.isCancelled == true && feedElementResponseDeferred == refreshJob) return FeedResult.Success

        val response = feedElementResponseDeferred.await()

        return when (response) {
            is ErrorRemoteResponse -> FeedResult.Error.GeneralError(response.error)
            is EndOfFeedObject -> FeedResult.EndOfFeed
            is EmptyRemoteResponse -> FeedResult.Error.GeneralError(IllegalStateException("Feed not found!"))
            NoInternetRemoteResponse -> FeedResult.Error.NoInternetConnectionError
            is FeedPage -> {
                if (refreshJob == feedElementResponseDeferred) { // cancellation checkpoint
                    val adFeedPage = response.adsVideo
                    addFeedElements(adFeedPage)
                    unsubscribeFromStreamables(adFeedPage)
                    return FeedResult.Success
                }
                return FeedResult.Success
            }
        }
    }



    /**
     * Setting the fields to null, and not only cancelling them, makes every in-flight call's
     * identity checkpoint fail.
     */
    private fun cancelJobs() {
        refreshJob?.cancel()
        refreshJob = null
        loadPreviousJob?.cancel()
        loadPreviousJob = null
        loadNextJob?.cancel()
        loadNextJob = null
    }

    /**
     * Filters run in order: frameless elements, streamables with an unsupported provider,
     * unplayable ShowroomLivestreams, then Livestreams in REPLAY whose replay is disabled.
     * Example: a Livestream in REPLAY with replayEnabled false is removed, while the same one in
     * COMPLETED stays.
     */
    internal fun filterVisibleElements(list: ArrayList<FeedElement>): ArrayList<FeedElement> {
        val filteredVisibleElements = list.filter { !it.isFrameless }
        val filteredSupportedElements =
            filterSupportedStreamables(ArrayList(filteredVisibleElements))
        val filteredPlayableElements = filterPlayableElements(filteredSupportedElements)

        return ArrayList(filteredPlayableElements.filter {
            when (it) {
                is Livestream -> {
                    val isReplayEnabled = it.replayEnabled
                    // The when is used as a value, so it must cover every LivestreamStatus; adding
                    // a status requires a branch here.
                    when (it.status) {
                        IDLE, ACTIVE, PAUSED, COMPLETED -> true
                        REPLAY -> isReplayEnabled
                    }
                }

                else -> true
            }
        })
    }

    /**
     * Inserts each non-null pending element at its key, in the map's insertion order, and removes
     * the entry once inserted. Each insertion shifts later items, so with keys 2 then 5 on a
     * 10-item list the second element goes to position 5 of the already grown 11-item list. A
     * negative key, or one equal to or greater than the current size, stays pending.
     */
    internal fun insertPendingElements(list: MutableList<in FeedElement>, hasNext: Boolean) {
        if (!hasNext) return

        val iterator = pendingInsertions.entries
        // Iterates over a snapshot so that removing entries inside the loop does not disturb the
        // iteration.
        iterator.toList()
            .forEach mutableMapLoop@{
                val index = it.key

                if (it.value == null) return@mutableMapLoop
                if (index >= 0 && index < list.size) {
                    list.add(index, it.value!!)
                    pendingInsertions.remove(index)
                }
            }
    }

    /**
     * Resets the index to -1 so that no element is current. Because the cache is emptied first,
     * the LinkedHashSet starts empty: only list's elements are kept, with duplicates removed and
     * first occurrences kept in order.
     */
    private fun addFeedElements(list: List<FeedElement>) {
        localState.nodesFlow.value = emptyList()
        localState.indexFlow.value = -1
        // The cache is reset first, then the merged list without duplicates is published
        localState.nodesFlow.value = LinkedHashSet(localState.nodesFlow.value).apply {
            addAll(list)
        }.toList()
        logger.v("FeedRepo -> Size of the new list: " + list.size)
    }

    /**
     * Non-streamables and streamables in REPLAY always pass. Any other streamable passes only if
     * its provider is IVS with single-host support or AGORA with multi-host support. Example: an
     * ACTIVE AGORA stream is dropped when isMultiHostSupported() is false.
     */
    private fun filterSupportedStreamables(list: ArrayList<FeedElement>): ArrayList<FeedElement> {
        val filteredElements = ArrayList<FeedElement>()
        list.forEach {
            if (it !is Streamable) {
                filteredElements.add(it)
            } else if (it.status == LivestreamStatus.REPLAY) {
                filteredElements.add(it)
            } else {
                if (it.providerInfo.name == LivestreamProvider.IVS
                    && livestreamPlayerFactory.isSingleHostSupported())
                    filteredElements.add(it)
                else if (it.providerInfo.name == LivestreamProvider.AGORA
                    && livestreamPlayerFactory.isMultiHostSupported())
                    filteredElements.add(it)
                else return@forEach
            }
        }

        return filteredElements
    }

    /**
     * Calls webSocketService.channel with the id of each Streamable in list, in list order;
     * non-streamables are ignored.
     */
    internal fun unsubscribeFromStreamables(list: List<FeedElement>) {
        val streamables = list.mapNotNull {
            if (it is Streamable)
                it
            else null
        }
        streamables.forEach { webSocketService.channel(it.id) }
    }

    /**
     * Only ShowroomLivestream is checked: IDLE and COMPLETED are dropped, ACTIVE and PAUSED are
     * kept, and REPLAY is kept only when replayEnabled is true. Other types, including Livestream,
     * pass unchanged.
     */
    private fun filterPlayableElements(list: ArrayList<FeedElement>): ArrayList<FeedElement> {
        val filteredElements = ArrayList<FeedElement>()
        list.forEach {
            if (it !is ShowroomLivestream) {
                filteredElements.add(it)
            } else when (it.status) {
                IDLE, COMPLETED -> return@forEach
                ACTIVE, PAUSED -> filteredElements.add(it)
                REPLAY -> when (it.replayEnabled) {
                    true -> filteredElements.add(it)
                    false -> return@forEach
                }
            }
        }

        return filteredElements
    }

    /**
     * WebSocket channels are left before the cache is cleared; pendingInsertions,
     * pendingFeedElement and repositoryScope are not touched.
     */
    override fun clearData() {
        webSocketService.leaveAll()
        localState.clearState()
        cancelJobs()
    }

    override fun currentFeedElementHasNext(): Boolean {
        // True whenever the index is not the last position. With 5 elements and index -1 it
        // returns true; with an empty list and index -1 it returns false, because -1 equals -1.
        return localState.nodesFlow.value.count() - 1 != localState.indexFlow.value
    }

    override fun currentFeedElementHasPrevious(): Boolean {
        // False for index 0 and for the reset value -1.
        return localState.indexFlow.value > 0
    }

    /**
     * When usePendingElement is true, an element parked by setCurrentFeedElementIndex takes
     * priority over the indexed one.
     */
    override fun getCurrentFeedElement(usePendingElement: Boolean): FeedElement? {
        if (usePendingElement) {
            // Reads the volatile field once into a local so that the null check and the return see
            // the same value.
            val pending = pendingFeedElement
            if (pending != null) {
                return pending
            }
        }
        val list = localState.nodesFlow.value
        val index = localState.indexFlow.value
        // Covers the reset index -1 and any index outside the current list.
        if (index < 0 || list.isEmpty() || list.count() <= index) {
            return null
        }
        return list[index]
    }

    override fun getFeedElementAtIndex(index: Int): FeedElement? {
        val list = localState.nodesFlow.value
        return if (index in list.indices) list[index] else null
    }

    override fun getFeedElementById(streamableId: String): FeedElement? {
        return localState.nodesFlow.value.firstOrNull { it.id == streamableId }
    }

    override fun getFeedElementIndex(feedElement: FeedElement): Int {
        // Matches by equals rather than by id, unlike the other lookups, and returns -1 when
        // nothing matches.
        return feedElements.value.indexOf(feedElement)
    }

    /**
     * Selecting a cached element moves the index to its first id match; an unknown element is
     * parked in pendingFeedElement and the index stays unchanged.
     */
    override fun setCurrentFeedElementIndex(feedElement: FeedElement) {
        if (localState.nodesFlow.value.any { it.id == feedElement.id }) {
            pendingFeedElement = null
            val newIndex = localState.nodesFlow.value.indexOfFirst { it.id == feedElement.id }
            // nodesFlow.value is read again on each access, so if the list is replaced between the
            // any check and indexOfFirst the result can be -1; this check logs that case and
            // returns.
            if (newIndex !in localState.nodesFlow.value.indices) {
                localState.logger.e("Index $newIndex is out of feed elements bound!")
                return
            }
            localState.indexFlow.value = newIndex
        } else {
            pendingFeedElement = feedElement
        }
    }

    /**
     * Finds the first Streamable with this id, copies its providerInfo with the new payload, and
     * swaps the copy into the cache.
     */
    override fun updateStreamablePayload(
        streamableId: String,
        newPayload: MultihostLivestreamProviderPayload
    ) {
        var elementToUpdate =
            localState.nodesFlow.value.firstOrNull {
                it.id == streamableId
            } as? Streamable

        if (elementToUpdate == null) {
            logger.e("Cannot update null Streamable element payload - $streamableId", LogTarget.REMOTE)
            return
        }

        val newProviderInfo = elementToUpdate.providerInfo.copy(payload = newPayload)
        // Only Livestream and ShowroomLivestream get a copy; any other Streamable is put back
        // unchanged.
        val updatedStreamable = when (elementToUpdate) {
            is Livestream -> elementToUpdate.copy(providerInfo = newProviderInfo)
            is ShowroomLivestream -> elementToUpdate.copy(providerInfo = newProviderInfo)
            else -> elementToUpdate
        }

        // update reruns the lambda if the flow changed concurrently. replaceAll swaps every
        // element equal to the old one, so nothing changes if no element equals it any more.
        localState.nodesFlow.update { current ->
            val list = current.toMutableList()
            Collections.replaceAll(list, elementToUpdate, updatedStreamable)
            list.toList()
        }
    }

    override fun updateStreamableStatus(streamableId: String,
                                        status: LivestreamStatus?,
                                        replay: LivestreamReplay?) {
        var elementToUpdate =
            localState.nodesFlow.value.firstOrNull {
                it.id == streamableId
            } as? Streamable

        if (elementToUpdate == null) {
            logger.e("Cannot update null Streamable element status - $streamableId", LogTarget.REMOTE)
            return
        }

        // COMPLETED becomes REPLAY when a replay is passed in or the element already has a replay
        // URL, and a null status keeps the current one. Example: COMPLETED with replay null and
        // replayUrl null stays COMPLETED.
        val newStatus = if (status == LivestreamStatus.COMPLETED &&
            (elementToUpdate.replay?.replayUrl != null || replay != null))
            LivestreamStatus.REPLAY else status ?: elementToUpdate.status

        // There is no else branch, which Kotlin accepts only if Livestream and ShowroomLivestream
        // cover every Streamable subtype.
        val updatedStreamable = when (elementToUpdate) {
            is Livestream -> elementToUpdate.copy(
                status = newStatus,
                replay = replay ?: elementToUpdate.replay)
            is ShowroomLivestream -> elementToUpdate.copy(
                status = newStatus,
                replay = replay ?: elementToUpdate.replay)
        }

        // A null replay keeps the element's existing replay. The swap works by equality, as in
        // updateStreamablePayload.
        localState.nodesFlow.update { current ->
            val list = current.toMutableList()
            Collections.replaceAll(list, elementToUpdate, updatedStreamable)
            list.toList()
        }
    }
}
