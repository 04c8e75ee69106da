package com.zendevia.player.common.widget.question.domain.model

import com.zendevia.common.Interaction

/**
 * Events either reset the widget state or pin and unpin a single question.
 */
interface QuestionEvent {
    /**
     * Reset. Resets the question event.
     */
    data class Reset(val pinnedQuestion: Question.Pinned?) : QuestionEvent

    /**
     * Question events
     */
    sealed interface Question : QuestionEvent {
        val question: Interaction.Question

        /**
         * Pinned, a question was presented.
         */
        data class Pinned(
            override val question: Interaction.Question
        ) : Question

        /**
         * UnPinned, a question was unpinned.
         */
        data class UnPinned(
            override val question: Interaction.Question
        ) : Question
    }
}
