/*
 * Outcome of a giveaway interaction: success with the giveaway, failure with a throwable that may
 * be null, or already answered.
 */
package com.zendevia.player.common.widget.giveaway.data.model

import com.zendevia.common.Interaction

internal sealed interface GiveawayInteractionResult {
    data class Success(val giveaway: Interaction.Giveaway) : GiveawayInteractionResult
    data class Failed(val throwable: Throwable?) : GiveawayInteractionResult
    object AlreadyAnswered : GiveawayInteractionResult
}
