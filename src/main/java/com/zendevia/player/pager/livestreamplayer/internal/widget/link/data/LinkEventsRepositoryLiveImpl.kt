/*
 * Turns a livestream's link data and highlight events into widget-level link events. Link batches,
 * whether the initial list or single new links, feed a shared set that keeps one entry per id.
 * Each highlight event is resolved against that set by id. Events that match no known link, or
 * that are of an unhandled type, produce no output.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.link.LivestreamLink
import com.zendevia.channelconn.link.LivestreamLinkDataSource
import com.zendevia.channelconn.link.LivestreamLinkHighlightEvent
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.link.domain.model.LinkEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class LinkEventsRepositoryLiveImpl(
    private val livestreamLinkDataSource: LivestreamLinkDataSource
) : LinkEventsRepository {

    /**
     * Accumulates every link seen from either source so later batches never drop earlier ones;
     * a link delivered again with the same id replaces the earlier copy.
     */
    private val links = mutableSetOf<LivestreamLink>()

    /**
     * Each new link is wrapped in a one-element list, so both sources emit batches of the same
     * shape and can be merged into one stream.
     */
    private val linksFlow: Flow<List<LivestreamLink>> = run {
        val initialLinksFlow: Flow<List<LivestreamLink>> = livestreamLinkDataSource.initialLinksFlow
        val newLinkFlow: Flow<List<LivestreamLink>> = livestreamLinkDataSource.newLinkFlow.map { listOf(it) }
        merge(initialLinksFlow, newLinkFlow)
    }

    /**
     * Returns null when the entity is not a LinkEntity or when its id matches no known link.
     * Callers rely on that null to skip the entity or to drop the whole event.
     */
    private fun toLink(livestreamLinkHighlightEvent: LivestreamEntity, links: List<LivestreamLink>): Interaction.Link? {
        if (livestreamLinkHighlightEvent !is LivestreamEntity.LinkEntity) return null
        val link = links.find { it.id == livestreamLinkHighlightEvent.id }
            ?: return null

        return link.toLivestreamLink()
    }

    /**
     * Copies only the id, prompt and url into the interaction model.
     */
    private fun LivestreamLink.toLivestreamLink() = Interaction.Link(id, prompt, url)

    private fun toSingleHighlightEvent(
        event: LivestreamLinkHighlightEvent.SingleEvent.Highlighted,
        links: List<LivestreamLink>
    ): LinkEvent.SingleLink.Highlighted? {
        val highlightedLink = toLink(event.linkEntity, links) ?: return null
        return LinkEvent.SingleLink.Highlighted(
            highlightedLink
        )
    }

    private fun toSingleUnHighlightEvent(
        event: LivestreamLinkHighlightEvent.SingleEvent.UnHighlighted,
        links: List<LivestreamLink>
    ): LinkEvent.SingleLink.UnHighlighted? {
        val unhighlightedLink = toLink(event.linkEntity, links) ?: return null
        return LinkEvent.SingleLink.UnHighlighted(
            unhighlightedLink
        )
    }

    private fun toMultipleHighlightEvent(
        event: LivestreamLinkHighlightEvent.MultiEvent.Highlighted,
        links: List<LivestreamLink>
    ): LinkEvent.MultipleLink {

        // Entities with unknown ids are left out. For example, three entities with one unknown id
        // give a Highlighted event with two links.
        val highlightedLinks = event.linkEntities.mapNotNull { livestreamLinkHighlightEvent ->
            return@mapNotNull toLink(livestreamLinkHighlightEvent, links)
        }

        // Unlike the single-link cases, this is emitted even when no entity resolves, in which
        // case the list is empty.
        return LinkEvent.MultipleLink.Highlighted(
            highlightedLinks
        )
    }

    private fun toLinkResetEvent(
        event: LivestreamLinkHighlightEvent.ResetEvent,
        links: List<LivestreamLink>
    ): LinkEvent.Reset {
        // A reset is also emitted when no link resolves; it then carries an empty list.
        return LinkEvent.Reset(
            event.highlightedLinkEntity.mapNotNull { livestreamLinkHighlightEvent ->
                return@mapNotNull toLink(livestreamLinkHighlightEvent, links)
            }
        )
    }

    /**
     * Chooses the converter by the concrete event subtype. Unmatched subtypes return null and are
     * filtered out by observeEvents.
     */
    private fun toLinkEvent(
        event: LivestreamLinkHighlightEvent,
        links: List<LivestreamLink>
    ): LinkEvent? {
        return when (event) {
            is LivestreamLinkHighlightEvent.SingleEvent.Highlighted -> {
                toSingleHighlightEvent(event, links)
            }

            is LivestreamLinkHighlightEvent.SingleEvent.UnHighlighted -> {
                toSingleUnHighlightEvent(event, links)
            }

            is LivestreamLinkHighlightEvent.MultiEvent.Highlighted -> {
                toMultipleHighlightEvent(event, links)
            }

            is LivestreamLinkHighlightEvent.MultiEvent.UnHighlighted -> {
                // The widget holds one un-highlighted link, as for a single un-highlight; the
                // batch's first known link stands for it.
                event.linkEntities.firstNotNullOfOrNull { toLink(it, links) }
                    ?.let { LinkEvent.SingleLink.UnHighlighted(it) }
            }

            is LivestreamLinkHighlightEvent.ResetEvent -> {
                toLinkResetEvent(event, links)
            }

            else -> null
        }
    }

    override suspend fun observeEvents(): Flow<LinkEvent> {

        // combine waits for both flows to emit once, then reruns on each emission with the latest
        // value of the other. When a new link batch arrives, the last highlight event is converted
        // again, so an event first dropped for an unknown link can be emitted once that link
        // arrives.
        return combine(
            linksFlow,
            livestreamLinkDataSource.linkHighlightEventFlow
        ) { linkList, event ->
            links.removeAll { old -> linkList.any { it.id == old.id } }
            links.addAll(linkList)
            // Converts against a list copy, so the set can keep changing on later emissions.
            toLinkEvent(event, links.toList())
        }.filterNotNull() // Events whose links are unknown are dropped
    }
}
