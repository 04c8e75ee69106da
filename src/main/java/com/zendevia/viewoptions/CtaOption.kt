/*
 * Holds the call-to-action settings as read-only nullable fields, made only through the Builder.
 * Each setter returns the builder so calls chain, and build() takes whatever was set so far,
 * leaving the rest null.
 */
package com.zendevia.viewoptions

import com.zendevia.common.cta.CtaDelay
import com.zendevia.common.cta.CtaDelayUnit
import com.zendevia.common.cta.CtaStyle

/** When the CTA button shows and highlights, how it looks and how wide it is; null while unset. */
class CtaOption private constructor(
    val ctaDelay: CtaDelay?,
    val ctaHighlightDelay: CtaDelay?,
    val ctaStyle: CtaStyle?,
    val ctaMode: CtaMode?,
) {

    enum class CtaMode {
        FULL_WIDTH,
        COMPACT,
        SIZE_TO_FIT,
    }

    class Builder {
        private var ctaDelay: CtaDelay? = null
        private var ctaHighlightDelay: CtaDelay? = null
        private var ctaStyle: CtaStyle? = null
        private var ctaMode: CtaMode? = null

        fun ctaDelay(ctaDelay: CtaDelay?) = apply { this.ctaDelay = ctaDelay }

        fun ctaHighlightDelay(ctaHighlightDelay: CtaDelay?) = apply { this.ctaHighlightDelay = ctaHighlightDelay }

        fun ctaStyle(ctaStyle: CtaStyle?) = apply { this.ctaStyle = ctaStyle }

        fun ctaMode(ctaMode: CtaMode?) = apply { this.ctaMode = ctaMode }

        /**
         * Each call makes a new option from the current values, so one builder can give several
         * options.
         */
        fun build() = CtaOption(ctaDelay, ctaHighlightDelay, ctaStyle, ctaMode)
    }

    /**
     * Nothing in this class applies these fallbacks. A reader that finds the delay unit or ctaMode
     * unset must use them itself.
     */
    companion object {
        val DEFAULT_CTA_DELAY_UNIT_TYPE = CtaDelayUnit.SECONDS
        val DEFAULT_CTA_MODE = CtaMode.FULL_WIDTH
    }
}
