/*
 * Downloads a livestream replay's chat messages into memory, then replays them as events that
 * follow a playback position. loadCache pages through the private endpoint and then the general
 * one, passing each time the cursor the previous page returned. mergeMessages then interleaves
 * both sources into messagesCache by elapsed time. proceedTo and resetTo read only that cache, so
 * loadCache has to finish before playback calls them.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesLoadCacheResult
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesRepository

import java.util.TreeSet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class LivestreamReplayMessagesRepositoryImpl(
    private val guestId: String,
    private val livestreamId: String,
    private val apiGeneralMessage: LivestreamReplayMessagesApi,
    private val apiPrivateMessage: LivestreamReplayPrivateMessagesApi
) : LivestreamReplayMessagesRepository {

    /**
     * With replay 0, emit waits for current collectors, and events emitted while nothing collects
     * are lost.
     */
    private val _messagesFlow = MutableSharedFlow<ReplayEvent<LivestreamChatMessage>>(replay = 0)

    override fun getMessagesFlow(): Flow<ReplayEvent<LivestreamChatMessage>> = _messagesFlow

    private var positionInSec = 0.0
    /**
     * Paging cursors, where null means that source is done or failed; as fields, once both loops
     * end a later loadCache fetches nothing.
     */
    private var generalSince: Double? = 0.0
    private var privateSince: Double? = 0.0
    private var messagesCache = mutableListOf<LivestreamChatMessage>()

    override suspend fun loadCache(): LivestreamReplayMessagesLoadCacheResult {
        // Load private messages
        val privateMessagesSet =
            sortedSetOf<Pair<Double, List<LivestreamChatMessage>>>(compareBy { it.first })
        // Pages until the server returns a null cursor or a request fails; a private failure only
        // stops paging and never fails the load.
        do {
            val apiResult = apiPrivateMessage.getMessages(
                livestreamId = livestreamId,
                since = privateSince ?: break,
                guestId = guestId
            )
            when (apiResult) {
                is LivestreamReplayPrivateMessagesApiResult.Success -> {
                    // The set compares by elapsed time only, so a group whose time is already
                    // present is combined with the existing group.
                    apiResult.messages.entries.groupBy { it.elapsedTime }.forEach { (time, group) ->
                        val existing = privateMessagesSet
                            .ceiling(time to emptyList<LivestreamChatMessage>())
                            ?.takeIf { it.first == time }
                        // The old group must be removed first, because TreeSet.add ignores an
                        // element that the comparator deems equal, which would drop the combined
                        // group.
                        if (existing != null) privateMessagesSet.remove(existing)
                        privateMessagesSet.add(time to (existing?.second.orEmpty() + group))
                    }
                    privateSince = apiResult.messages.since
                }

                is LivestreamReplayPrivateMessagesApiResult.Failed -> privateSince = null
            }
        } while (privateSince != null)

        // Load public messages
        val publicMessagesList = mutableListOf<LivestreamChatMessage>()
        do {
            val apiResult = generalSince?.let { since ->
                apiGeneralMessage.getMessages(
                    livestreamId,
                    since
                )
            }
            when (apiResult) {
                is LivestreamReplayMessagesApiResult.Success -> {
                    publicMessagesList.addAll(
                        apiResult.messages.entries
                    )
                    generalSince = apiResult.messages.since
                }

                is LivestreamReplayMessagesApiResult.Failed -> {
                    generalSince = null
                    // Returning here drops the private messages fetched above, so nothing reaches
                    // the cache.
                    return LivestreamReplayMessagesLoadCacheResult.Failed(apiResult.throwable)
                }

                null -> generalSince = null
            }
        } while (generalSince != null)

        mergeMessages(privateMessagesSet, publicMessagesList)
        return LivestreamReplayMessagesLoadCacheResult.Success
    }

    override suspend fun proceedTo(newPositionInSec: Double) {
        // Seeking backwards resets; an equal or later position emits only the messages in between,
        // so an equal position emits nothing.
        if (newPositionInSec < positionInSec) {
            resetTo(newPositionInSec)
        } else {
            proceedMessages(newPositionInSec)
        }
    }

    override suspend fun resetTo(newPositionInSec: Double) {
        this.positionInSec = newPositionInSec
        // sortedBy is stable, so messages with the same elapsed time keep their merged order.
        val messagesToEmit = messagesCache
            .filter { it.elapsedTime <= newPositionInSec }
            .sortedBy { it.elapsedTime }
        _messagesFlow.emit(ReplayEvent.ResetEvent(messagesToEmit))
    }

    private suspend fun proceedMessages(newPosition: Double) {
        // Half-open range (old, new]: moving from 5.0 to 8.0 emits messages at 6.0 and 8.0 but not
        // 5.0, which was already delivered.
        val proceedMessages = messagesCache.filter {
            it.elapsedTime > positionInSec && it.elapsedTime <= newPosition
        }
        positionInSec = newPosition
        for (message in proceedMessages) {
            _messagesFlow.emit(ReplayEvent.NewEvent(message))
        }
    }

    /**
     * Takes public messages in their given order and puts a private group before one only when the
     * group's time is strictly smaller, so ties go to the public message. Example: public at 5 and
     * 10 with private groups at 3 and 10 gives private 3, public 5, public 10, private 10.
     */
    private fun mergeMessages(
        privateMessagesSet: TreeSet<Pair<Double, List<LivestreamChatMessage>>>,
        messages: List<LivestreamChatMessage>
    ) {
        val mergedMessagesList = mutableListOf<LivestreamChatMessage>()
        var index = 0
        while (index < messages.size) {
            val publicMessage = messages[index]
            val publicMessageInSec = publicMessage.elapsedTime
            val privateMessage = privateMessagesSet.firstOrNull()
            if (privateMessage != null
                && privateMessage.first < publicMessageInSec
            ) {
                privateMessagesSet.remove(privateMessage)
                mergedMessagesList.addAll(privateMessage.second.sortedBy { it.insertedAt })
            } else {
                index++
                mergedMessagesList.add(publicMessage)
            }
        }
        // Appends private groups later than every public message, or all of them if no public
        // messages came back.
        while (privateMessagesSet.isNotEmpty()) {
            val message = privateMessagesSet.first()
            privateMessagesSet.remove(message)
            mergedMessagesList.addAll(message.second.sortedBy { it.insertedAt })
        }

        messagesCache.addAll(mergedMessagesList)
    }
}
