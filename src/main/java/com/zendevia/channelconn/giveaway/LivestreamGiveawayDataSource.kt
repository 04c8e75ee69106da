/*
 * Streams new giveaways, highlight events and an initial list, and submits entries with email and
 * name.
 */
package com.zendevia.channelconn.giveaway

import kotlinx.coroutines.flow.Flow

interface LivestreamGiveawayDataSource {
    val newGiveawayFlow: Flow<LivestreamGiveaway>
    val giveawayHighlightEventFlow: Flow<LivestreamGiveawayHighlightEvent>
    /**
     * Collectors must handle a null list separately from an empty one.
     */
    val initialGiveawaysFlow: Flow<List<LivestreamGiveaway>?>

    suspend fun giveawayInteract(
        id: String,
        email: String,
        name: String
    ): LivestreamGiveawayInteractResult
}
