/*
 * Turns the host's hex strings into Compose colours and picks swatch outlines. toColor parses the
 * string, darken scales the RGB channels, and outlineColor chooses grey or a darkened shade by
 * luminance.
 */
package app.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Colour swatches of the try-on screen: the host's hex colours ("#RRGGBB" or "#AARRGGBB") and their outlines.
 */
object ColorUtils {
    /**
     * parseColor throws IllegalArgumentException on a string it cannot read.
     */
    fun toColor(hex: String): Color = Color(android.graphics.Color.parseColor(hex))

    /** The same colour with its red, green and blue scaled by [factor]. */
    fun darken(color: Color, factor: Float = 0.8f): Color =
        Color(color.red * factor, color.green * factor, color.blue * factor, color.alpha)

    /** A near-white swatch gets a grey outline (else it vanishes on a light sheet), others a darker shade. */
    fun outlineColor(color: Color): Color = if (color.luminance() > 0.9f) Color.LightGray else darken(color)
}
