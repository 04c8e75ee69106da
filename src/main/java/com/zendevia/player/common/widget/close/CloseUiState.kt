/*
 * Immutable UI state where the flags default to false, while both custom icons have no default and
 * must be passed, possibly null.
 */
package com.zendevia.player.common.widget.close

import com.zendevia.common.widget.WidgetImage

internal data class CloseUiState(
    val isCloseVisible: Boolean = false,
    val isFullScreenVisible: Boolean = false,
    val isPipVisible: Boolean = false,
    val customCloseIcon: WidgetImage?,
    val customPipIcon: WidgetImage?,
    val hideFullScreenIcon: Boolean = false,
)
