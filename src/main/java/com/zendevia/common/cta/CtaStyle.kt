/*
 * Carries optional overrides for a CTA's shape, background color, text color and font size, where
 * null means not set. The companion constants hold default values such as white text and a 14f
 * font size. Equality and hashing are written out over all four fields.
 */
package com.zendevia.common.cta

import android.graphics.Color
import com.zendevia.common.widget.Shape

data class CtaStyle(
    val shape: Shape? = null,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val fontSize: Float? = null,
) {
    companion object {
        const val ALPHA_ON_DEFAULT = 0.0f
        const val TEXT_COLOR_DEFAULT = Color.WHITE
        const val TEXT_FONT_SIZE_DEFAULT = 14f
        const val HIGHLIGHT_COLOR_DEFAULT = -0xc57901
        const val HIGHLIGHT_DELAY_COLOR_DEFAULT = 0x33000000
    }

    /**
     * Compares the fields one by one, so styles with the same overrides are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CtaStyle) return false
        if (shape != other.shape) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (fontSize != other.fontSize) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so two styles with every field unset hash alike.
        var result = shape?.hashCode() ?: 0
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (fontSize?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CtaStyle(" +
                "shape=$shape, " +
                "backgroundColor=$backgroundColor, " +
                "textColor=$textColor, " +
                "fontSize=$fontSize)"
    }
}
