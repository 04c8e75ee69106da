/*
 * Display state for the viewer count; by default it is visible with a count of zero, and only the
 * locale must be given.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation

import java.util.Locale

internal data class ViewerCountUiState(
    val locale: Locale,
    val isViewerCountVisible: Boolean = true,
    val viewerCount: Int = 0,
)
