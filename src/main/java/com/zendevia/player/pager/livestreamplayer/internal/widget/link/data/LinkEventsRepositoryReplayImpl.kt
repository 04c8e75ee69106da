/*
 * Turns a replay's recorded actions into link highlight events for the link widget. observeEvents
 * first loads the stream's link interactions into the links field on the IO dispatcher, then maps
 * each replay event from the actions flow and drops those that give no LinkEvent. A new event maps
 * one action to a single highlight, a single unhighlight or a multiple highlight. A reset event
 * folds all earlier actions into one Reset that lists the links still highlighted.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.data

import androidx.annotation.VisibleForTesting
import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.link.domain.model.LinkEvent
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal class LinkEventsRepositoryReplayImpl(
    private val streamableId: String,
    private val livestreamDetailsRepository: LivestreamDetailsRepository,
    private val replayActionsRepository: LivestreamReplayActionsRepository,
    private val logger: LivestreamLogger,
) : LinkEventsRepository {

    /**
     * Filled by loadLinks. It stays empty if the detail request fails, so every lookup then misses
     * and each new event is dropped.
     */
    private var links: List<Interaction.Link> = emptyList()

    private suspend fun loadLinks() = withContext(Dispatchers.IO) {
        val result = livestreamDetailsRepository.getLivestreamDetail(streamableId)
        when (result) {
            is LivestreamDetailResult.Failed -> {
                // The failure is only logged, and observeEvents still returns the flow with no
                // links to match.
                logger.e("Error fetching livestream detail", throwable = result.throwable)
            }

            is LivestreamDetailResult.Success -> {
                links = result.livestreamDetail.interactions.filterIsInstance<Interaction.Link>()
            }
        }
    }

    private fun mapToLinkEvent(action: LivestreamReplayAction): LinkEvent? {
        return when (action) {
            is LivestreamReplayAction.HighlightEntity -> {
                // Matches by id. An action whose entity has no loaded link gives null, and
                // mapNotNull in observeEvents filters it out.
                links.find { it.id == action.entity.id }?.let {
                    LinkEvent.SingleLink.Highlighted(
                        link = it.copy(id = action.entity.id)
                    )
                }
            }

            is LivestreamReplayAction.UnhighlightEntity -> {
                links.find { it.id == action.entity.id }?.let {
                    LinkEvent.SingleLink.UnHighlighted(
                        link = it.copy(id = action.entity.id)
                    )
                }
            }

            is LivestreamReplayAction.MultiHighlightEntity -> {
                // Non-link entities and ids with no loaded link are skipped. For example, entities
                // [link a, a non-link entity, link x with no loaded match] give [a].
                val multipleLinks = action.entities.mapNotNull { toLink(it) }

                // A group in which nothing matched gives null rather than an empty multiple
                // highlight.
                multipleLinks.takeIf { it.isNotEmpty() }?.let {
                    LinkEvent.MultipleLink.Highlighted(links = it)
                }
            }

            else -> null
        }
    }

    private fun toLink(entity: LivestreamEntity): Interaction.Link? {
        return if (entity is LivestreamEntity.LinkEntity) {
            links.filter { it.id == entity.id }.firstOrNull()?.copy(id = entity.id)
        } else null
    }

    /**
     * Dispatches on the replay event kind. Only NewEvent can give null, because a reset always
     * builds a Reset event.
     */
    @VisibleForTesting
    internal fun toLinkEvent(event: ReplayEvent<out LivestreamReplayAction>): LinkEvent? {
        return when (event) {
            is ReplayEvent.NewEvent -> {
                mapToLinkEvent(event.data)
            }

            is ReplayEvent.ResetEvent -> {
                toResetLinkEvent(previousActions = event.previousData)
            }
        }
    }

    // Rebuilds the highlighted links by replaying events from the last highlight onwards
    private fun toResetLinkEvent(previousActions: List<LivestreamReplayAction>): LinkEvent {
        val previousLinkEvents = previousActions.mapNotNull { mapToLinkEvent(it) }
        // Replay starts at the last highlight, so state before it is discarded. For example,
        // [H(a), H(b), U(a), MH(c,d), U(c)] gives index 3, the map holds c and d, then c is
        // removed, giving Reset([d]).
        val lastActiveIndex = previousLinkEvents.indexOfLast {
            it is LinkEvent.SingleLink.Highlighted || it is LinkEvent.MultipleLink.Highlighted
        }

        // Keyed by id, so a link highlighted twice appears once. mutableMapOf keeps insertion
        // order, so the Reset lists links in the order they were first highlighted.
        val previousLinks = mutableMapOf<String, Interaction.Link>()

        // -1 means the earlier actions hold no highlight, which gives an empty Reset.
        if (lastActiveIndex != -1) {
            previousLinkEvents.subList(lastActiveIndex, previousLinkEvents.size).forEach {
                when (it) {
                    is LinkEvent.SingleLink.Highlighted -> {
                        previousLinks[it.link.id] = it.link
                    }

                    is LinkEvent.MultipleLink.Highlighted -> {
                        it.links.forEach { link -> previousLinks[link.id] = link }
                    }

                    is LinkEvent.SingleLink.UnHighlighted -> {
                        previousLinks.remove(it.link.id)
                    }

                    else -> Unit
                }
            }
        }

        return if (previousLinks.isNotEmpty()) {
            LinkEvent.Reset(highlightLinks = ArrayList(previousLinks.values))
        } else {
            LinkEvent.Reset(highlightLinks = emptyList())
        }
    }

    override suspend fun observeEvents(): Flow<LinkEvent> {
        // Links must be loaded before mapping starts, since every mapping reads them. This call
        // suspends the caller until the detail request finishes.
        loadLinks()

        return replayActionsRepository.getActionsFlow().mapNotNull { toLinkEvent(it) }
    }
}
