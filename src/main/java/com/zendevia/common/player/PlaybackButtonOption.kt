/*
 * The two icons are set separately, so a host can replace one and keep the SDK icon for the other.
 * build copies both into an immutable option.
 */
package com.zendevia.common.player

import com.zendevia.common.widget.WidgetImage

/** Custom icons of the play/pause button; null keeps the SDK's icon. */
class PlaybackButtonOption private constructor(
    val playIcon: WidgetImage?,
    val pauseIcon: WidgetImage?,
) {

    class Builder {
        private var playIcon: WidgetImage? = null
        private var pauseIcon: WidgetImage? = null

        fun playIcon(playIcon: WidgetImage?) = apply { this.playIcon = playIcon }

        fun pauseIcon(pauseIcon: WidgetImage?) = apply { this.pauseIcon = pauseIcon }

        fun build() = PlaybackButtonOption(playIcon, pauseIcon)
    }
}
