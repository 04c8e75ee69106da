/*
 * A CTA state that carries text plus its current alpha and color, shown as a visible button.
 */
package com.zendevia.cta.internal

internal data class DelayAndColorAnimation(
    override val text: String,
    val alpha: Float,
    val color: Int
) : CtaItem {

    /**
     * The mapping is delegated to CtaStateMapper, which keeps every state's button rules in one
     * place.
     */
    override fun toViewState(): CtaButtonState = with(CtaStateMapper) {
        this@DelayAndColorAnimation.toButtonState()
    }

    override fun toString(): String {
        return "DelayAndColorAnimation(text=$text, alpha=$alpha, color=$color)"
    }
}
