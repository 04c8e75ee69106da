/*
 * Each state converts itself into the view's render model, so rendering needs only toViewState.
 */
package com.zendevia.cta.internal

/** What the CTA button is doing: idle (nothing to show) or one of the shown states. */
internal sealed interface CtaState {
    fun toViewState(): CtaButtonState
}

internal object CtaIdle : CtaState {
    /**
     * Builds a new default state on every call; the data class makes copies compare equal.
     */
    override fun toViewState(): CtaButtonState = CtaButtonState()
}

/** A state that shows a label. */
internal sealed interface CtaItem : CtaState {
    val text: String
}
