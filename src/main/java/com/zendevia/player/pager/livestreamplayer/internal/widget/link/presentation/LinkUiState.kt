/*
 * Snapshot of the link widget's state; defaults are inactive, not clear, and no links.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

internal data class LinkUiState(
    val isActive: Boolean = false,
    val isClear: Boolean = false,
    val links: List<LinkItem> = emptyList()
)
