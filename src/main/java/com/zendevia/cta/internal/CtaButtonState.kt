package com.zendevia.cta.internal

import androidx.annotation.ColorInt

/** What the CTA button view renders; the default is the hidden, empty button. */
internal data class CtaButtonState(
    val isVisible: Boolean = false,
    val alpha: Float = 0f,
    val text: String? = null,
    @ColorInt val color: Int = 0,
)
