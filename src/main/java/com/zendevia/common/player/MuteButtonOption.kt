/*
 * The two icons are set separately, so a host can replace one and keep the SDK icon for the other.
 * build copies both into an immutable option.
 */
package com.zendevia.common.player

import com.zendevia.common.widget.WidgetImage

/** Custom icons of the mute toggle; null keeps the SDK's icon. */
class MuteButtonOption private constructor(
    val muteIcon: WidgetImage?,
    val unmuteIcon: WidgetImage?,
) {

    class Builder {
        private var muteIcon: WidgetImage? = null
        private var unmuteIcon: WidgetImage? = null

        fun muteIcon(muteIcon: WidgetImage?) = apply { this.muteIcon = muteIcon }

        fun unmuteIcon(unmuteIcon: WidgetImage?) = apply { this.unmuteIcon = unmuteIcon }

        fun build() = MuteButtonOption(muteIcon, unmuteIcon)
    }
}
