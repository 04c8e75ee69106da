/*
 * A CTA state holding text and an end color, mapped to a hidden button at full alpha colored with
 * endColor.
 */
package com.zendevia.cta.internal

internal data class HiddenText(
    override val text: String,
    val endColor: Int,
) : CtaItem {

    override fun toViewState(): CtaButtonState = with(CtaStateMapper) {
        this@HiddenText.toButtonState()
    }

    override fun toString(): String {
        return "Hidden(text=$text, endColor=$endColor)"
    }
}
