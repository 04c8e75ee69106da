package com.zendevia.channelconn.giveaway

import flow.Flow2

interface LivestreamGiveawayDataSource {
    val newGiveawayFlow: Flow2<LivestreamGiveaway>
    val giveawayHighlightEventFlow: Flow2<LivestreamGiveawayHighlightEvent>
    /**
     * Null is allowed here, distinct from an empty list of giveaways.
     */
    val initialGiveawaysFlow: Flow2<List<LivestreamGiveaway>?>

    /**
     * Returns a result value for entering a giveaway with contact details.
     */
    suspend fun giveawayInteract(
        id: String,
        email: String,
        name: String
    ): LivestreamGiveawayInteractResult
}
