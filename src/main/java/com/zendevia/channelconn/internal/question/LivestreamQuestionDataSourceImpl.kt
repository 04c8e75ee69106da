/*
 * Exposes question streams built from a websocket message flow and an entity service, and turns
 * interaction send results into success or failure outcomes. The companion holds the shared
 * conversion from a raw interaction map to a question, which the message filters in this package
 * call directly. The message flow is read once at construction, so the observable passed in must
 * be the websocket controller implementation, or the cast throws.
 */
package com.zendevia.channelconn.internal.question

import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.entity.LivestreamEntityService
import com.zendevia.channelconn.internal.entity.ModeratorEntity
import com.zendevia.channelconn.internal.entity.PlainEntity
import com.zendevia.channelconn.internal.entity.SystemEntity
import com.zendevia.channelconn.internal.entity.UnknownErrorEvent
import com.zendevia.channelconn.question.LivestreamQuestion
import com.zendevia.channelconn.question.LivestreamQuestionDataSource
import com.zendevia.channelconn.question.LivestreamQuestionHighlightEvent
import com.zendevia.channelconn.question.LivestreamQuestionInteractResult
import com.zendevia.common.player.PlayerVersion
import kotlinx.coroutines.flow.Flow

internal class LivestreamQuestionDataSourceImpl(
    val version: PlayerVersion,
    messageObservable: MessageObservable,
    val livestreamEntityDataSource: LivestreamEntityService,
) : LivestreamQuestionDataSource {

    private val upstream = (messageObservable as LivestreamWebSocketControllerImpl).livestreamMessageFlow

    companion object {
        /**
         * Event types accepted as replies that carry the initial interaction list;
         * ReplyInteractionsFilter checks membership here.
         */
        internal val replyEvents = listOf("phx_reply")

        /**
         * Returns null for any interaction type other than question; a missing or non-string
         * interaction_type, id or prompt throws a cast exception rather than returning null.
         */
        internal fun toQuestion(map: Map<String, Any?>): LivestreamQuestion? {
            if ((map["interaction_type"] as String) == "question") {
                val questionId = map["id"] as String
                val prompt = map["prompt"] as String
                // True only for a string equal to required ignoring case, so "REQUIRED" gives
                // true, while a missing value, a boolean or "optional" give false.
                val collectEmail = map["collect_email"]
                    .let { (it as? String)?.let { "required".equals(it, ignoreCase = true) } ?: false }
                return LivestreamQuestion(questionId, prompt, collectEmail)
            }
            return null
        }
    }

    override val newQuestionFlow: Flow<LivestreamQuestion> = QuestionFlow(upstream, this)

    override val initialQuestionsFlow: Flow<List<LivestreamQuestion>> = QuestionDetailFlow(upstream, this)

    override val questionHighlightEventFlow: Flow<LivestreamQuestionHighlightEvent> =
        QuestionEntityFlow(livestreamEntityDataSource.interactionHandler, this)

    override suspend fun questionInteract(
        questionId: String, interactionType: String, answer: String?
    ): LivestreamQuestionInteractResult {
        // Each known result type maps to one outcome; any other result is cast to
        // UnknownErrorEvent to carry its cause, so a different type would throw here.
        return when (
            val result = livestreamEntityDataSource.sendInteraction(
                questionId,
                interactionType,
                answer,
                null
            )
        ) {
            is SystemEntity -> LivestreamQuestionInteractResult.Success
            is PlainEntity -> LivestreamQuestionInteractResult.Failure.NoConnection
            is ModeratorEntity -> LivestreamQuestionInteractResult.Failure.TimeOut
            else -> LivestreamQuestionInteractResult.Failure.UnknownError((result as UnknownErrorEvent).cause)
        }
    }
}
