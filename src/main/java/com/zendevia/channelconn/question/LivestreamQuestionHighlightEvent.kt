/*
 * Models highlight changes on question entities, either as a single highlight or unhighlight
 * naming one question, or as a reset.
 */
package com.zendevia.channelconn.question

import com.zendevia.channelconn.LivestreamEntity

sealed interface LivestreamQuestionHighlightEvent {

    /**
     * Both cases expose questionEntity, so a consumer can read it without first checking which
     * case it holds.
     */
    sealed interface SingleEvent : LivestreamQuestionHighlightEvent {
        val questionEntity: LivestreamEntity.QuestionEntity

        data class Highlighted(override val questionEntity: LivestreamEntity.QuestionEntity) : SingleEvent

        data class UnHighlighted(override val questionEntity: LivestreamEntity.QuestionEntity) : SingleEvent
    }

    /**
     * The carried question is nullable, so a reset may name no highlighted question.
     */
    data class ResetEvent(val highlightedQuestionEntity: LivestreamEntity.QuestionEntity?) :
        LivestreamQuestionHighlightEvent
}
