package com.zendevia.common.widget

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** A host-app drawable for a player button, tinted with [tintColor] when it is set. */
data class WidgetImage(
    @DrawableRes val drawableRes: Int,
    @ColorInt val tintColor: Int? = null,
)
