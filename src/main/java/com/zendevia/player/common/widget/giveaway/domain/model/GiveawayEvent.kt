/*
 * Defines the closed set of giveaway events: Launched, Answered, UnPinned and Pinned share one
 * giveaway property, while Reset stands outside that group.
 */
package com.zendevia.player.common.widget.giveaway.domain.model

import com.zendevia.common.Interaction

internal sealed interface GiveawayEvent {

    sealed interface Giveaway : GiveawayEvent {
        val giveaway: Interaction.Giveaway

        data class Launched internal constructor(override val giveaway: Interaction.Giveaway) :
            Giveaway

        data class Answered internal constructor(override val giveaway: Interaction.Giveaway) :
            Giveaway

        data class UnPinned internal constructor(override val giveaway: Interaction.Giveaway) :
            Giveaway

        data class Pinned internal constructor(override val giveaway: Interaction.Giveaway) :
            Giveaway
    }

    /**
     * Holds a Giveaway event rather than a raw Interaction.Giveaway, and may be null.
     */
    data class Reset internal constructor(val pinnedGiveaway: Giveaway?) : GiveawayEvent
}
