/*
 * Holds an immutable snapshot of the giveaway widget's data and flags; the defaults describe a
 * hidden, inactive giveaway with empty email, no winners, and isWinnerProcess already true.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation

/**
 * As a data class, copy() lets a caller change single fields while keeping the rest.
 */
internal data class GiveawayUiState(
    val winners: List<String> = emptyList(),
    val giveawayEmoji: String? = null,
    val email: String = "",
    val giveawayPrompt: String? = null,
    val nickName: String? = null,
    val termsAndServices: String? = null,
    val isVisible: Boolean = false,
    val isActive: Boolean = false,
    val isLaunch: Boolean = false,
    val isEntered: Boolean = false,
    val isEnteredClose: Boolean = false,
    val isWined: Boolean = false,
    val isWinnerProcess: Boolean = true,
    val isKeyboardOpen: Boolean = false,
    val isSubmitEnable: Boolean = false,
    val isSending: Boolean = false,
    val isSent: Boolean = false,
    val isAlreadyAnswer: Boolean = false
)
