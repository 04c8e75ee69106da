/*
 * Derives the banner's visibility from two fields rather than storing it, so visibility cannot
 * disagree with them.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

/**
 * The missed-messages banner: shown only while it is enabled and there is at least one message
 * the user has not scrolled to.
 */
internal data class MissedMessageViewUiState(
    val enableMissingMessages: Boolean,
    val numberOfMissedMessages: Int,
) {
    /**
     * For example, enabled with 3 missed shows the banner, while enabled with 0 or disabled with 5
     * hides it.
     */
    val isVisible: Boolean
        get() = enableMissingMessages && numberOfMissedMessages > 0

    companion object {
        fun empty() = MissedMessageViewUiState(enableMissingMessages = false, numberOfMissedMessages = 0)
    }
}
