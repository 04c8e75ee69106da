/*
 * Models link events: a reset carrying the links to highlight, highlight changes for one link, and
 * highlighting of several links at once.
 */
package com.zendevia.player.common.widget.link.domain.model

import com.zendevia.common.Interaction

internal sealed interface LinkEvent {
    data class Reset(val highlightLinks: List<Interaction.Link>) : LinkEvent

    sealed interface SingleLink : LinkEvent {
        data class Highlighted(val link: Interaction.Link) : SingleLink

        data class UnHighlighted(val link: Interaction.Link) : SingleLink
    }

    /**
     * Callers can read links without matching the concrete subtype.
     */
    sealed interface MultipleLink : LinkEvent {
        val links: List<Interaction.Link>

        data class Highlighted(override val links: List<Interaction.Link>) : MultipleLink
    }
}
