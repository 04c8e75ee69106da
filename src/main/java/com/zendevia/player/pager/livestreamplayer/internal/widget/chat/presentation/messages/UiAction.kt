/*
 * Collapse and Expand are payload-free singletons; only ScrollToEnd carries data.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

/**
 * One-off actions of the chat message list, sent through ChatMessagesViewModel.sendUiAction and
 * handled by the view that collects actionsFlow.
 */
internal sealed interface UiAction {
    /**
     * As a data class, two ScrollToEnd actions with the same count are equal.
     */
    data class ScrollToEnd(val numberOfMessages: Int) : UiAction
    object Collapse : UiAction
    object Expand : UiAction
}
