/*
 * Turns each CtaState variant into the CtaButtonState that the button renders.
 */
package com.zendevia.cta.internal

internal object CtaStateMapper {
    fun CtaState.toButtonState(): CtaButtonState {
        // This when is an expression with no else branch, so it must cover every variant. A new
        // CtaItem subtype fails to compile until it is handled here.
        return when (this) {
            // The idle state uses CtaButtonState's default constructor values.
            CtaIdle -> CtaButtonState()
            is CtaItem -> when (this) {
                is DelayAndColorAnimation -> {
                    // Only this variant passes its own changing alpha and color through. The
                    // highlighted and hidden variants both fix alpha at 1.0f and use endColor, and
                    // they differ only in isVisible.
                    CtaButtonState(
                        isVisible = true,
                        alpha = alpha,
                        text = text,
                        color = color,
                    )
                }

                is HighlightedText -> CtaButtonState(
                    isVisible = true,
                    alpha = 1.0f,
                    text = text,
                    color = endColor,
                )

                is HiddenText -> CtaButtonState(
                    isVisible = false,
                    alpha = 1.0f,
                    text = text,
                    color = endColor,
                )
            }
        }
    }
}
