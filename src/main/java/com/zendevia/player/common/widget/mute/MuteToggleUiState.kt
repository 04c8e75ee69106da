package com.zendevia.player.common.widget.mute

import com.zendevia.common.widget.WidgetImage

/** The host's custom mute and unmute icons; a null icon keeps the built-in drawable. */
internal data class MuteToggleUiState(
    val muteIcon: WidgetImage?,
    val unmuteIcon: WidgetImage?
)
