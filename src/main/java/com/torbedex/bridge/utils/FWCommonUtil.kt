/*
 * Both conversions scale by the display metrics and truncate toward zero; for example 10 dp at
 * density 2.75 gives 27.5, returned as 27.
 */
package com.torbedex.bridge.utils

import android.content.Context
import android.util.TypedValue

/** Converts the sizes Dart sends (dp, sp) to pixels. */
internal object FWCommonUtil {
    fun dpToPx(dp: Number, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    fun spToPx(sp: Number, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()
}
