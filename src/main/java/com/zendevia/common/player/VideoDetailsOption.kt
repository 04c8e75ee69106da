/*
 * Unlike the icon-only options, this one carries a non-null flag. showCaption defaults to true, so
 * the caption shows unless the host turns it off, and the icon stays null unless it is set.
 */
package com.zendevia.common.player

import com.zendevia.common.widget.WidgetImage

/** The "more" (video details) button: its icon, and whether the caption shows in the details sheet. */
class VideoDetailsOption private constructor(
    val showCaption: Boolean,
    val buttonIcon: WidgetImage?,
) {

    class Builder {
        private var showCaption: Boolean = true
        private var buttonIcon: WidgetImage? = null

        fun showCaption(showCaption: Boolean) = apply { this.showCaption = showCaption }

        fun buttonIcon(buttonIcon: WidgetImage?) = apply { this.buttonIcon = buttonIcon }

        fun build() = VideoDetailsOption(showCaption, buttonIcon)
    }
}
