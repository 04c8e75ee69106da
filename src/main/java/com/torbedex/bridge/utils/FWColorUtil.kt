/*
 * Color.parseColor throws IllegalArgumentException on a malformed or unknown colour string.
 */
package com.torbedex.bridge.utils

import android.graphics.Color

/** Reads the colours Dart sends: "#RRGGBB" or "#AARRGGBB". */
internal object FWColorUtil {
    fun parseColor(color: String): Int = Color.parseColor(color)
}
