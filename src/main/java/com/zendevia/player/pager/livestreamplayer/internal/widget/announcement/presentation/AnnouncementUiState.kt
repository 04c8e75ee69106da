/*
 * Holds whether the announcement bar is shown and which text it carries.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation

internal data class AnnouncementUiState(
    val isVisible: Boolean = false,
    val text: String? = null
)
