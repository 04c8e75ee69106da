package com.zendevia.cta.internal

/** One-shot events of the CTA button. */
internal sealed interface CtaAction

/** The button's show animation starts. */
internal object CtaAnimationStarted : CtaAction

/** The button jumps to (or ends in) its highlighted state. */
internal object CtaAnimationFinished : CtaAction

/** The button is hidden. */
internal object CtaHidden : CtaAction
