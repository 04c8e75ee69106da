package com.zendevia.player.common.widget.poll.presentation

/**
 * State that is delivered to view
 */
internal data class PollUiState(
    val isVisible: Boolean = false,
    val isTally: Boolean = false,
    val prompt: String? = null,
    val options: List<PollOptionUiState> = listOf(),
    val total: Int = 0,
    val isCollapsed: Boolean = false
)
