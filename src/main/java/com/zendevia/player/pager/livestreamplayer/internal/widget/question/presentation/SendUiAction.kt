/*
 * Emits the given UI actions into the view model's _uiAction flow one at a time, in argument
 * order.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation

import com.zendevia.player.common.widget.question.presentation.QuestionUiAction

internal suspend fun QuestionViewModelV2.sendUiAction(vararg uiActions: QuestionUiAction) {
    uiActions.forEach { _uiAction.emit(it) }
}
