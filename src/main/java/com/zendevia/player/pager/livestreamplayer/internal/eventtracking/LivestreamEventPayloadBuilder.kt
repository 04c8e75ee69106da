/*
 * Builds the attribute map sent with livestream tracking events: stream id, active flag, elapsed
 * time as text, status and variant. When something is highlighted, it also adds a nested JSON
 * object naming that entity. getHighlightedEntityPayload picks the entity, and build adds it under
 * highlighted_entity only when one exists.
 */
package com.zendevia.player.pager.livestreamplayer.internal.eventtracking

import com.zendevia.common.Interaction
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.common.livestream.toPayloadValue

import org.json.JSONObject

internal object LivestreamEventPayloadBuilder {

    private const val IS_ACTIVE = "is_active"
    private const val ELAPSED_TIME = "elapsed_time"
    private const val VARIANT = "variant"
    private const val HIGHLIGHTED_ENTITY = "highlighted_entity"
    private const val HIGHLIGHTED_ENTITY_ID = "_entity_id"
    private const val HIGHLIGHTED_ENTITY_TYPE = "entity_type"
    private const val TYPE_POLL = "poll"
    private const val TYPE_QUESTION = "question"
    private const val TYPE_PRODUCT = "product"

    private fun createPayloadJson(id: String?, type: String) = JSONObject().apply {
        put(HIGHLIGHTED_ENTITY_ID, id)
        put(HIGHLIGHTED_ENTITY_TYPE, type)
    }

    /**
     * If all of the entities null, means they are not presented in payload
     */
    private fun getHighlightedEntityPayload(
        highlightedProducts: List<LivestreamProduct>,
        poll: Interaction.Poll?,
        question: Interaction.Question?) : JSONObject? {
        // Only one entity is reported, chosen by priority: a launched poll wins over a question,
        // and either wins over products. For example, a poll plus three products yields the poll's
        // id with type poll.
        return when {
            poll != null -> createPayloadJson(poll.id, TYPE_POLL)
            question != null -> createPayloadJson(question.id, TYPE_QUESTION)
            // With several highlighted products, the last one in the list is reported.
            highlightedProducts.isNotEmpty() ->
                createPayloadJson(highlightedProducts.last().id, TYPE_PRODUCT)
            else -> null
        }
    }

    fun build(
        streamable: Streamable,
        elapsedTime: Double,
        isActive: Boolean,
        highlightedProducts: List<LivestreamProduct>,
        launchedPoll: Interaction.Poll?,
        launchedQuestion: Interaction.Question?
        ): Map<String, Any?> = mutableMapOf<String, Any?>(
            "_live_stream_id" to streamable.id,
            IS_ACTIVE to isActive,
            ELAPSED_TIME to elapsedTime.toString(),
            "live_stream_status" to streamable.status.toPayloadValue(),
            VARIANT to streamable.variant,
        ).apply {
            // When nothing is highlighted, the key is left out entirely rather than set to null.
            getHighlightedEntityPayload(highlightedProducts, launchedPoll, launchedQuestion)?.also {
                put(HIGHLIGHTED_ENTITY, it)
            }
        }
}
