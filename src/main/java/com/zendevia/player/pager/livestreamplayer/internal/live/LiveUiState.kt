/*
 * Holds the visibility and behaviour flags of a live stream screen as one immutable value, so
 * changing any flag means building a new instance, usually with copy.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

/**
 * With all defaults, only swiping and the badge are on. Every overlay, the loader, the error view
 * and the chat start hidden, keepScreenOn is false and subtitles start closed. Equality compares
 * every field.
 */
internal data class LiveUiState(
    val isLoaderVisible: Boolean = false,
    val isErrorVisible: Boolean = false,
    val isEnterBtnVisible: Boolean = false,
    val isTitleVisible: Boolean = false,
    val isShareBtnVisible: Boolean = false,
    val isHighlightedProductsVisible: Boolean = false,
    val isHeartVisible: Boolean = false,
    val isChatInputVisible: Boolean = false,
    val isChatEmojisVisible: Boolean = false,
    val isChatMessagesVisible: Boolean = false,
    val isUpdateNameVisible: Boolean = false,
    val isBottomButtonsVisible: Boolean = false,
    val isPinnedMessageVisible: Boolean = false,
    val isShoppingBagVisible: Boolean = false,
    val isPollVisible: Boolean = false,
    val isQuestionVisible: Boolean = false,
    val isGiveawayVisible: Boolean = false,
    val isLinkVisible: Boolean = false,
    val isSwipeAllowed: Boolean = true,
    val keepScreenOn: Boolean = false,
    val isLiveCaptionVisible: Boolean = false,
    val isBadgeVisible: Boolean = true,
    val isSubtitleOpened: Boolean = false,
)
