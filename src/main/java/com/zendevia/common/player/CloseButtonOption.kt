/*
 * Wraps one optional icon. The private constructor makes the Builder the only way to create it,
 * and an empty builder gives a null icon.
 */
package com.zendevia.common.player

import com.zendevia.common.widget.WidgetImage

/** A custom icon for the player's Close button; null keeps the SDK's icon. */
class CloseButtonOption private constructor(
    val icon: WidgetImage?,
) {

    class Builder {
        private var icon: WidgetImage? = null

        fun icon(icon: WidgetImage?) = apply { this.icon = icon }

        fun build() = CloseButtonOption(icon)
    }
}
