/*
 * Defines the fixed set of one-shot commands for the question widget: four carry no data, and one
 * carries the answer-tracking payload.
 */
package com.zendevia.player.common.widget.question.presentation

import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking

internal sealed interface QuestionUiAction {
    object ClearAnswer : QuestionUiAction
    object ClearEmail : QuestionUiAction
    object HideKeyboard : QuestionUiAction
    object InputTimeout : QuestionUiAction
    class NotifyQuestionAnswered(val payload: QuestionAnswerTracking) : QuestionUiAction
}
