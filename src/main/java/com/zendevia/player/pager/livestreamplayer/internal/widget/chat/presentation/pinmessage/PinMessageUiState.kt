/*
 * Builds the pinned-message widget state through three factories: unpinned, collapsed and
 * expanded. Each factory sets the line limit, the ellipsis and the arrow together, so they stay in
 * step. TextViewState holds the values a TextView's maxLines and ellipsize take, ArrowRotation
 * holds the icon angle, and the separate UiAction pair names the two toggles.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage

import android.text.TextUtils

/**
 * State of the pinned-message widget. isVisible follows the chat being enabled; isMessageVisible is
 * false while nothing is pinned. A collapsed message is cut to COLLAPSED_MAX_LINES with an
 * ellipsis, an expanded one shows every line.
 */
internal data class UiState(
    val isVisible: Boolean,
    val isMessageVisible: Boolean,
    val message: String?,
    val username: String?,
    val isExpanded: Boolean,
    val textViewState: TextViewState,
    val arrowRotation: ArrowRotation,
) {
    companion object {
        private const val COLLAPSED_MAX_LINES = 2

        /**
         * Keeps the collapsed text settings and the DOWN arrow even with no message, so it differs
         * from collapsed only in message, username and isMessageVisible.
         */
        fun unpinned(isVisible: Boolean = true) = UiState(
            isVisible = isVisible,
            isMessageVisible = false,
            message = null,
            username = null,
            isExpanded = false,
            textViewState = TextViewState(COLLAPSED_MAX_LINES, TextUtils.TruncateAt.END),
            arrowRotation = ArrowRotation.DOWN,
        )

        fun collapsed(isVisible: Boolean, message: String, username: String?) = UiState(
            isVisible = isVisible,
            isMessageVisible = true,
            message = message,
            username = username,
            isExpanded = false,
            textViewState = TextViewState(COLLAPSED_MAX_LINES, TextUtils.TruncateAt.END),
            arrowRotation = ArrowRotation.DOWN,
        )

        /**
         * Int.MAX_VALUE lines with no ellipsis means no limit: a 10-line message shows all 10
         * lines, where collapsed would show 2 and an ellipsis.
         */
        fun expanded(isVisible: Boolean, message: String, username: String?) = UiState(
            isVisible = isVisible,
            isMessageVisible = true,
            message = message,
            username = username,
            isExpanded = true,
            textViewState = TextViewState(Int.MAX_VALUE, null),
            arrowRotation = ArrowRotation.UP,
        )
    }
}

internal data class TextViewState(
    val maxLines: Int,
    val ellipsize: TextUtils.TruncateAt?,
)

/**
 * Rotation of the up-arrow icon: as drawn when the message is expanded, turned over when collapsed.
 */
internal enum class ArrowRotation(val angle: Float) {
    /**
     * Angles are in degrees; DOWN turns the icon half a turn from UP.
     */
    UP(0f),
    DOWN(180f),
}

internal sealed interface UiAction {
    object Expand : UiAction
    object Collapse : UiAction
}
