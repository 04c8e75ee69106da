/*
 * Unlike the icon options, this builder has non-null defaults, so an empty Builder gives a hidden
 * countdown in the light theme.
 */
package com.zendevia.common.player

import com.zendevia.common.Theme

/** The countdown shown on an upcoming livestream: hidden or not, and in which theme. */
class LivestreamCountDownOption private constructor(
    val isHidden: Boolean,
    val theme: Theme,
) {

    class Builder {
        /**
         * The countdown stays hidden unless the host turns it on.
         */
        private var isHidden: Boolean = true
        private var theme: Theme = Theme.LIGHT

        fun isHidden(isHidden: Boolean) = apply { this.isHidden = isHidden }

        fun theme(theme: Theme) = apply { this.theme = theme }

        fun build() = LivestreamCountDownOption(isHidden, theme)
    }
}
