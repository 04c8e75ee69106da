package com.zendevia.channelconn

import com.zendevia.channelconn.poll.LivestreamPollTally

/**
 * Sealed interface representing a livestream entity.
 * Its subtypes represent the different types of items in a livestream.
 */
sealed interface LivestreamEntity {
    /**
     * The unique identifier for the livestream entity.
     */
    val id: String

    /**
     * Data class representing a Link entity in a livestream.
     * @param id The ID of the Link entity.
     */
    data class LinkEntity(override val id: String) : LivestreamEntity

    /**
     * Data class representing a Question entity in a livestream.
     * @param id The ID of the Question entity.
     */
    data class QuestionEntity(override val id: String) : LivestreamEntity

    /**
     * Data class representing a Poll entity in a livestream.
     * @param id The ID of the Poll entity.
     * @param tally The tally details of the Poll entity.
     */
    data class PollEntity(override val id: String, val tally: LivestreamPollTally?) :
        LivestreamEntity

    /**
     * Data class representing a Product entity in a livestream.
     * @param id The ID of the Product entity.
     */
    data class ProductEntity(override val id: String) : LivestreamEntity

    /**
     * Data class representing a Giveaway entity in a livestream.
     * @param id The ID of the Giveaway entity.
     * @param winners The list of winners for the Giveaway entity.
     */
    data class GiveawayEntity(override val id: String, val winners: List<String>?) :
        LivestreamEntity
}
