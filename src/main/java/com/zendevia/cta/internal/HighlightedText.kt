/*
 * A CTA state holding text and an end color, mapped to a visible button at full alpha colored with
 * endColor.
 */
package com.zendevia.cta.internal

internal data class HighlightedText(
    override val text: String,
    val endColor: Int,
) : CtaItem {

    override fun toViewState(): CtaButtonState = with(CtaStateMapper) {
        this@HighlightedText.toButtonState()
    }

    override fun toString(): String {
        return "Highlighted(text=$text, endColor=$endColor)"
    }
}
