/*
 * Emits each given action into _uiAction, one at a time, in argument order.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

internal suspend fun LiveViewModel.sendUiActionCoroutine(vararg liveUiActions: LiveUiAction) {
    liveUiActions.forEach { _uiAction.emit(it) }
}
